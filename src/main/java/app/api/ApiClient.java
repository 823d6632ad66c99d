/*
 * Lazily creates one ApiService for baseUrl through IdeaApi and caches it, so changes to baseUrl
 * after the first call are ignored.
 */
package app.api;

import com.zhpan.idea.net.common.IdeaApi;

public class ApiClient {

    public static String baseUrl = "https://www.appserver.example/";

    private static ApiService apiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            apiService = IdeaApi.getApiService(ApiService.class, baseUrl);
        }
        return apiService;
    }
}
