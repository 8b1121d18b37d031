/*
 * Exercises XApi over real HTTP against a local portal, which is started once for the whole class
 * from a JSON data file and stopped after the last test. Each load method returns a deferred
 * result that blockingGet waits on. The tests check parsing of the login and of the stream, series
 * and category lists, series info grouped by season, VOD info, and that a status other than 200
 * surfaces as a RuntimeException carrying the code.
 */
package com.brabetor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.brabetor.core.data.Category;
import com.brabetor.core.data.Episode;
import com.brabetor.core.data.Info;
import com.brabetor.core.data.LoginResponse;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.SeriesInfo;
import com.brabetor.core.data.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.portal.PortalServer;

/** XApi over HTTP against the portal stand-in serving stubs/portal-data.json. */
public class XApiTest {
    /**
     * Shared by every test; startPortal sets it before any test and stopPortal stops it after all.
     */
    private static PortalServer portal;
    private static XApi api;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = PortalServer.start("stubs/portal-data.json", 0);
        api = new XApi(portal.getUrl(), "demo", "demo123");
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    @Test
    public void loginGivesUserAndServerInfo() {
        LoginResponse login = (LoginResponse) api.loadLogin().blockingGet();
        assertEquals("demo", login.getUserInfo().getUsername());
        assertEquals(1, login.getUserInfo().getAuth());
        assertEquals("Active", login.getUserInfo().getStatus());
        assertEquals(4102444800L, login.getUserInfo().getExpDate());
        assertEquals("http", login.getServerInfo().getProtocol());
        assertEquals(portal.getUrl(), "http://" + login.getServerInfo().getUrl() + ":" + login.getServerInfo().getPort() + "/");
    }

    @Test
    public void listsOfStreamsSeriesAndCategories() {
        List<Stream> live = (List<Stream>) api.loadLiveStreams().blockingGet();
        assertEquals(Arrays.asList("News One", "News Two", "Sport One"), names(live));
        assertEquals(201, live.get(2).getStreamId());
        assertEquals(2, live.get(2).getCategoryId());
        assertEquals(Arrays.asList("The Long Road"), names((List<Stream>) api.loadMovies().blockingGet()));
        Series series = ((List<Series>) api.loadSeries().blockingGet()).get(0);
        assertEquals(401, series.getSeriesId());
        assertEquals("Harbour Days", series.getName());

        List<Category> liveCategories = (List<Category>) api.loadLiveCategories().blockingGet();
        assertEquals(2, liveCategories.get(1).getId());
        assertEquals("Sports", liveCategories.get(1).getTitle());
        assertEquals("Movies", ((List<Category>) api.loadVodCategories().blockingGet()).get(0).getTitle());
        assertEquals("Drama", ((List<Category>) api.loadSeriesCategories().blockingGet()).get(0).getTitle());
    }

    @Test
    public void seriesInfoGroupsEpisodesBySeason() {
        SeriesInfo info = (SeriesInfo) api.loadSeriesInfo(401).blockingGet();
        // The season keys come back as 1 then 2.
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(info.getEpisodes().keySet()));
        List<Episode> first = info.getEpisodes().get(1);
        assertEquals(2, first.size());
        assertEquals("http://localhost/img/5001.jpg", first.get(0).getInfo().getMovieImage());
        // The portal sends "info": [] for the second episode.
        assertEquals(2, first.get(1).getEpisodeNum());
        // The empty array still gives a non-null info with no image, so the parser accepts []
        // where an object is expected.
        assertNotNull(first.get(1).getInfo());
        assertNull(first.get(1).getInfo().getMovieImage());
        Episode second = info.getEpisodes().get(2).get(0);
        assertEquals(2, second.getSeason());

        LoginResponse login = (LoginResponse) api.loadLogin().blockingGet();
        // Episode URL: portal URL + "series/" + username + "/" + password + "/" + episode id +
        // ".mp4".
        assertEquals(portal.getUrl() + "series/demo/demo123/5003.mp4",
                second.channelUrl(login.getUserInfo(), login.getServerInfo()));
    }

    @Test
    public void vodInfo() {
        Info info = (Info) api.loadVodInfo(301).blockingGet();
        assertEquals("http://localhost/img/301.jpg", info.getInfo().getMovieImage());
    }

    @Test
    public void statusOtherThan200IsAnError() {
        XApi wrong = new XApi(portal.getUrl(), "demo", "wrong");
        // A wrong password makes the portal answer 401, and blockingGet throws with the message
        // "Status code 401".
        RuntimeException error = assertThrows(RuntimeException.class, () -> wrong.loadLogin().blockingGet());
        assertEquals("Status code 401", error.getMessage());
        // Other calls with the same bad credentials fail in the same way.
        assertThrows(RuntimeException.class, () -> wrong.loadLiveStreams().blockingGet());
    }

    /**
     * Keeps the order of the streams, so list assertions also check order.
     */
    private static List<String> names(List<Stream> streams) {
        List<String> names = new ArrayList<>();
        for (Stream stream : streams) {
            names.add(stream.getName());
        }
        return names;
    }
}
