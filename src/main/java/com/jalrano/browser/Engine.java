/*
 * Retrofit interface that fetches the remote ad switch as text from PATH.
 */
package com.jalrano.browser;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Engine {

    @GET(Constants.PATH)
    Call<String> getSwitch();
}
