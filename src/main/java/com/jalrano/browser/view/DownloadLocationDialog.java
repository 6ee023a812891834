/*
 * A dialog for editing the download directory stored in PreferenceManager. show fills the field
 * with the saved path. A text watcher turns the text to the error color whenever FileUtils reports
 * the typed path as not writable. The button saves the text, passed through
 * FileUtils.addNecessarySlashes, and closes the dialog.
 */
package com.jalrano.browser.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrano.browser.R;
import com.jalrano.browser.preference.PreferenceManager;
import com.jalrano.browser.utils.FileUtils;

public class DownloadLocationDialog extends Dialog {
    private Button button;
    private EditText downloadEdit;
    private PreferenceManager manager;

    public DownloadLocationDialog(@NonNull Context context) {
        super(context,R.style.DIYEditDialog);
    }

    public DownloadLocationDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,R.style.DIYEditDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which runs on the first show, so the manager and views exist by the
        // time the overridden show uses them.
        manager = new PreferenceManager(getContext());
        // A tap outside the dialog cancels it without saving.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.custom_download_director_dialog);
        downloadEdit = (EditText)findViewById(R.id.dialog_edit_text);
        button = (Button)findViewById(R.id.dialog_button);



        // The colors are resolved once here and handed to the watcher, which only switches between
        // them.
        int ERROR_COLOR = ContextCompat.getColor(getContext(), R.color.error_red);
        int REGULAR_COLOR = ContextCompat.getColor(getContext(), R.color.regular_back);
        downloadEdit.setTextColor(REGULAR_COLOR);
        downloadEdit.addTextChangedListener(new DownloadLocationTextWatcher(downloadEdit,ERROR_COLOR,REGULAR_COLOR));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The text is saved even while it shows the error color; the color only signals the
               // write check.
               String dir = FileUtils.addNecessarySlashes(downloadEdit.getText().toString());

                manager.setDownloadDirectory(dir);
                dismiss();
            }
        });


    }

    @Override
    public void show() {
        // super.show must come first, because it triggers onCreate, which creates downloadEdit and
        // manager. The setText that follows fires the watcher, so the stored path is colored by
        // its own write check.
        super.show();
        downloadEdit.setText(manager.getDownloadDirectory());
    }

    /**
     * Static, so it holds no reference to the dialog. It keeps only the field it recolors and the
     * two colors it switches between.
     */
    private static class DownloadLocationTextWatcher implements TextWatcher{
        private final int errorColor;
        private final int regularColor;
        @NonNull
        private final EditText downloadEdit;

        public DownloadLocationTextWatcher(@NonNull EditText downloadEdit,int errorColor,int regularColor){
            this.downloadEdit = downloadEdit;
            this.errorColor = errorColor;
            this.regularColor = regularColor;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(@NonNull Editable editable) {
            // Runs after every edit, including the setText in show, and checks the whole current
            // text each time rather than only the changed part.
            if(!FileUtils.isWriteAccessAvailable(editable.toString())){
                downloadEdit.setTextColor(errorColor);
            }else{
                downloadEdit.setTextColor(regularColor);
            }

        }
    }
}
