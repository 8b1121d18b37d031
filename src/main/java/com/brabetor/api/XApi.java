/*
 * Talks to a player_api.php endpoint: each private action method builds a query suffix, and get
 * performs the request and returns status and body. Each fetchX checks for status 200 and then
 * decodes the body with a Gson instance that knows the custom season, episode and VodInfo
 * adapters. The three fields are final, set once in the constructor and only read afterwards.
 * Nothing runs until a returned Single is subscribed, and each subscription makes a new request.
 */
package com.brabetor.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabetor.core.common.SeasonsToken;
import com.brabetor.core.common.EpisodeToken;
import com.brabetor.core.data.Info;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.SeriesInfo;
import com.brabetor.core.data.VodInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

/**
 * Wraps the account endpoints. Each loadX method hands its fetchX to Single.fromCallable. Each
 * fetchX makes its HTTP GET with the stored encUrl and credentials, then decodes the JSON body with
 * Gson.
 */
public final class XApi {
    private final String encUrl;
    /**
     * Encoded by get with URLEncoder in UTF-8 before it goes into the query, so "a b&c" is sent as
     * "a+b%26c".
     */
    private final String username;
    private final String password;

    public XApi(String encUrl, String username, String password) {
        this.encUrl = encUrl;
        this.username = username;
        this.password = password;
    }

    // The login reply is player_api.php without an action.
    private final HttpResponse login(String url, String username, String password) {
        return get(url, username, password, "");
    }

    /**
     * Each call gets the same three stored values. The id variants also pass their numeric
     * id through unchanged.
     */
    private final HttpResponse liveStreams(String url, String username, String password) {
        return get(url, username, password, "&action=get_live_streams");
    }

    private final HttpResponse movies(String url, String username, String password) {
        return get(url, username, password, "&action=get_vod_streams");
    }

    private final HttpResponse series(String url, String username, String password) {
        return get(url, username, password, "&action=get_series");
    }

    private final HttpResponse liveCategories(String url, String username, String password) {
        return get(url, username, password, "&action=get_live_categories");
    }

    private final HttpResponse seriesCategories(String url, String username, String password) {
        return get(url, username, password, "&action=get_series_categories");
    }

    private final HttpResponse vodCategories(String url, String username, String password) {
        return get(url, username, password, "&action=get_vod_categories");
    }

    /**
     * The id is appended in decimal: 42 gives "&action=get_series_info&series_id=42".
     */
    private final HttpResponse seriesInfo(String url, String username, String password, int seriesId) {
        return get(url, username, password, "&action=get_series_info&series_id=" + seriesId);
    }

    private final HttpResponse vodInfo(String url, String username, String password, int vodId) {
        return get(url, username, password, "&action=get_vod_info&vod_id=" + vodId);
    }

    /**
     * Plain HTTP GET of {url}player_api.php with the credentials and the action parameters; url is
     * the base as given. The body is read whatever the status; a failed connection throws.
     */
    private static HttpResponse get(String url, String username, String password, String action) {
        try {
            // The action suffix follows the encoded password directly, so every non-empty suffix
            // starts with "&". A malformed base makes the URL constructor throw
            // MalformedURLException, which is an IOException and is handled by the catch below.
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "player_api.php?username="
                    + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                    + action).openConnection();
            try {
                // Asking for the status is what sends the request and reads the reply headers.
                int status = connection.getResponseCode();
                // getErrorStream can return null when there is no error body. The loop below
                // checks for null, so the body then comes back as an empty string.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8 KB chunks until end of stream (-1), keeping the whole body in memory.
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The body is always decoded as UTF-8, whatever charset the server declares.
                return new HttpResponse(status, body.toString("UTF-8"));
            } finally {
                // Runs after the body is read and also when reading throws, so the connection is
                // released in both cases.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Rethrown unchecked so it can leave the lambda given to fromCallable; it reaches the
            // subscriber as the Single's error.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * If the callable returns null, RxJava 3 signals a NullPointerException to the subscriber
     * instead of a value.
     */
    public final Single loadLogin() {
        return Single.fromCallable(() -> fetchLogin(this));
    }

    /**
     * Returns null when the call yields no response. Any status other than 200 throws, so a
     * 204 or 301 fails just like a 500.
     */
    private static final LoginResponse fetchLogin(XApi api) {
        HttpResponse response = api.login(api.encUrl, api.username, api.password);
        if (response != null) {
            if (response.getStatus() != 200) {
                // Only the status goes into the message and the body is dropped: a 401 gives
                // "Status code 401".
                throw new RuntimeException("Status code " + response.getStatus());
            }
            // A new Gson is built on every call with the same three adapters. Each adapter is
            // keyed by the exact Type it is registered under, so it applies only where the decoded
            // structure uses that type.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // Gson returns null for an empty body and throws JsonSyntaxException for text that is
            // not valid JSON; the second case reaches the subscriber as an error.
            Object result = gson.fromJson(response.getBody(), new LoginToken().getType());
            // Throws ClassCastException if the token's type does not produce a LoginResponse.
            return (LoginResponse) result;
        }
        return null;
    }

    public final Single loadLiveStreams() {
        return Single.fromCallable(() -> fetchLiveStreams(this));
    }

    /**
     * Same flow as fetchLogin; only the action suffix and the decode target differ.
     */
    private static final List fetchLiveStreams(XApi api) {
        HttpResponse response = api.liveStreams(api.encUrl, api.username, api.password);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // The element type comes from the token. The cast to the raw List checks only the
            // outer type, so element mismatches show up later, where elements are read.
            Object result = gson.fromJson(response.getBody(), new LiveStreamsToken().getType());
            return (List) result;
        }
        return null;
    }

    public final Single loadMovies() {
        return Single.fromCallable(() -> fetchMovies(this));
    }

    /**
     * Same status check and decoding as the other fetch methods, using the get_vod_streams action.
     */
    private static final List fetchMovies(XApi api) {
        HttpResponse response = api.movies(api.encUrl, api.username, api.password);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // The result is a raw List whose element type is set by MoviesToken.
            Object result = gson.fromJson(response.getBody(), new MoviesToken().getType());
            return (List) result;
        }
        return null;
    }

    public final Single loadSeries() {
        return Single.fromCallable(() -> fetchSeries(this));
    }

    /**
     * Same status check and decoding, using the get_series action.
     */
    private static final List fetchSeries(XApi api) {
        HttpResponse response = api.series(api.encUrl, api.username, api.password);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // The decoded list comes from SeriesToken; the Season and Episode adapters apply only
            // if those types occur inside its elements.
            Object result = gson.fromJson(response.getBody(), new SeriesToken().getType());
            return (List) result;
        }
        return null;
    }

    public final Single loadLiveCategories() {
        return Single.fromCallable(() -> fetchLiveCategories(this));
    }

    /**
     * Same status check and decoding, using the get_live_categories action.
     */
    private static final List fetchLiveCategories(XApi api) {
        HttpResponse response = api.liveCategories(api.encUrl, api.username, api.password);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // Live categories are decoded through their own token type.
            Object result = gson.fromJson(response.getBody(), new LiveCategoriesToken().getType());
            return (List) result;
        }
        return null;
    }

    public final Single loadSeriesCategories() {
        return Single.fromCallable(() -> fetchSeriesCategories(this));
    }

    /**
     * Same status check and decoding, using the get_series_categories action.
     */
    private static final List fetchSeriesCategories(XApi api) {
        HttpResponse response = api.seriesCategories(api.encUrl, api.username, api.password);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // Series categories are decoded through their own token type.
            Object result = gson.fromJson(response.getBody(), new SeriesCategoriesToken().getType());
            return (List) result;
        }
        return null;
    }

    public final Single loadVodCategories() {
        return Single.fromCallable(() -> fetchVodCategories(this));
    }

    /**
     * Same status check and decoding, using the get_vod_categories action.
     */
    private static final List fetchVodCategories(XApi api) {
        HttpResponse response = api.vodCategories(api.encUrl, api.username, api.password);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // VOD categories are decoded through their own token type.
            Object result = gson.fromJson(response.getBody(), new VodCategoriesToken().getType());
            return (List) result;
        }
        return null;
    }

    /**
     * seriesId is captured by the lambda and reaches the HTTP call unchanged.
     */
    public final Single loadSeriesInfo(int seriesId) {
        return Single.fromCallable(() -> fetchSeriesInfo(this, seriesId));
    }

    private static final SeriesInfo fetchSeriesInfo(XApi api, int seriesId) {
        // The id reaches the series_id query parameter; an id the server does not know still
        // returns whatever body the server sends with its status.
        HttpResponse response = api.seriesInfo(api.encUrl, api.username, api.password, seriesId);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // The season and episode adapters registered above apply while this SeriesInfo
            // structure is decoded.
            Object result = gson.fromJson(response.getBody(), new SeriesInfoToken().getType());
            return (SeriesInfo) result;
        }
        return null;
    }

    public final Single loadVodInfo(int vodId) {
        // vodId is captured like seriesId above, so every subscription re-fetches the same id.
        return Single.fromCallable(() -> fetchVodInfo(this, vodId));
    }

    /**
     * The return type is Info, but the body is decoded to the VodInfoToken type and cast.
     */
    private static final Info fetchVodInfo(XApi api, int vodId) {
        HttpResponse response = api.vodInfo(api.encUrl, api.username, api.password, vodId);
        if (response != null) {
            if (response.getStatus() != 200) {
                throw new RuntimeException("Status code " + response.getStatus());
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new SeasonsToken().getType(), new SeriesInfo.SeasonDeserializer())
                    .registerTypeAdapter(new EpisodeToken().getType(), new SeriesInfo.EpisodeDeserializer())
                    .registerTypeAdapter(VodInfo.class, new VodInfo.Desrializer())
                    .create();
            // Any VodInfo value inside this type is built by VodInfo.Desrializer instead of Gson's
            // reflective decoding.
            Object result = gson.fromJson(response.getBody(), new VodInfoToken().getType());
            return (Info) result;
        }
        return null;
    }
}
