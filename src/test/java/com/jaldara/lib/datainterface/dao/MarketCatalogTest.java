package com.jaldara.lib.datainterface.dao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jaldara.lib.MarketExample;
import com.jaldara.lib.R;
import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.domain.Category;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.datainterface.domain.Search;
import com.jaldara.lib.view.common.DataView;
import com.jaldara.lib.view.common.DataViewTest;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MarketHandler;
import standin.StandInServer;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class MarketCatalogTest {

    private static final String BASE = "http://127.0.0.1:18080/market";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private File catalog;

    /**
     * One server answers every test in the class; each test changes only what it answers through
     * MarketHandler.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    // the host's start-up: the library's config; an empty answer cache; the catalogue handed
    @Before
    public void startLibrary() throws Exception {
        MzwConfig.getInstance().init(app);
        // The answer cache is emptied before each test, so a cached reply can only come from the
        // same test.
        File cache = new File((String) MzwConfig.getInstance().getValue("path_xml"));
        cache.mkdirs();
        for (File file : cache.listFiles())
            file.delete();
        // The catalogue lives in a temporary folder that the rule removes after each test.
        catalog = MarketExample.writeCatalog(temp.newFile("catalog.xml"));
        MarketHandler.setCatalog(catalog);
    }

    /**
     * Loads the first page of categories and waits up to 10 s. The empty and error callbacks do
     * nothing, so only a non-empty list ends the wait early.
     */
    private static List<Category> loadCategories() throws Exception {
        List<Category> loaded = new ArrayList<Category>();
        CategoryDao dao = new CategoryDao(null, BASE + "/categories");
        dao.setLoadListener(new CategoryDao.ItemLoadListener() {
            public void onLoadStart() {
            }

            public void onLoaded(List<Category> datas) {
                loaded.addAll(datas);
            }

            public void onLoadEmpty() {
            }

            public void onLoadError(int code) {
            }
        });
        dao.first();
        Host.idleUntil(() -> !loaded.isEmpty(), 10000);
        return loaded;
    }

    @Test
    public void gamesComePageByPage() throws Exception {
        MarketExample.Pages<GameItem> games = new MarketExample.Pages<GameItem>();
        GameItemDao dao = new GameItemDao(null, BASE + "/games");
        // Three games at two per page give a first page of two, then a page of one.
        dao.setCategory(1);
        dao.setPageSize(2);
        dao.setmSimpleHttpListener(games);
        dao.first();
        // Each page is appended to games.pages, so its size tells how many pages have arrived.
        Host.idleUntil(() -> games.pages.size() == 1, 10000);

        assertEquals(3, dao.getTotalCount());
        List<GameItem> first = games.pages.get(0);
        assertEquals("Block Drop", first.get(0).getTitle());
        assertEquals(Long.valueOf(101), first.get(0).getAppid());
        assertEquals(Long.valueOf(1048576), first.get(0).getSize());
        assertEquals("101-2.png", first.get(0).getScreenshot()[1]);
        assertEquals("Star Run", first.get(1).getTitle());
        dao.next();
        Host.idleUntil(() -> games.pages.size() == 2, 10000);
        assertEquals(1, games.pages.get(1).size());
        assertEquals("Sky Jump", games.pages.get(1).get(0).getTitle());
    }

    @Test
    public void searchMatchesTheDevice() throws Exception {
        List<Search> found = new ArrayList<Search>();
        SearchDao dao = new SearchDao(null, BASE + "/search");
        dao.setLoadListener(new SearchDao.ItemLoadListener() {
            public void onLoadStart() {
            }

            public void onLoadError() {
            }

            public void onLoaded(List<Search> searchs) {
                found.addAll(searchs);
            }
        });
        dao.first();
        Host.idleUntil(() -> !found.isEmpty(), 10000);
        assertEquals(1, found.size());
    }

    @Test
    public void categoriesDropTheHiddenOnesAndComeBackFromTheCache() throws Exception {
        List<Category> loaded = loadCategories();
        assertEquals(2, loaded.size());
        assertEquals("Puzzle", loaded.get(0).getTitle());
        assertEquals(2, loaded.get(1).getCateId());

        // With no catalogue the server fails (503 in the retry test), so this second load of two
        // can only come from the cache the first load wrote.
        MarketHandler.setCatalog(null);
        assertEquals(2, loadCategories().size());
    }

    @Test
    public void retryAfterAServerErrorFillsTheList() throws Exception {
        // ImageLoader is a shared singleton, so it is initialised only once across tests.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        Activity activity = Robolectric.setupActivity(Activity.class);
        DataView view = DataViewTest.withParts(activity);
        int[] notified = {0};
        // An adapter with no rows that only counts notifyDataSetChanged calls; a call shows that
        // the retried data reached the list.
        BaseAdapter adapter = new BaseAdapter() {
            public int getCount() {
                return 0;
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }

            @Override
            public void notifyDataSetChanged() {
                notified[0]++;
            }
        };
        MarketExample.Pages<GameItem> games = new MarketExample.Pages<GameItem>();
        GameItemDao dao = new GameItemDao(view, BASE + "/games");
        dao.setAdapter(adapter);
        dao.setmSimpleHttpListener(games);
        // With no catalogue the first load fails with 503, which shows the error view and its
        // retry button.
        MarketHandler.setCatalog(null);
        dao.first();
        Host.idleUntil(() -> games.error != 0, 10000);
        assertEquals(503, games.error);
        View retry = view.findViewById(R.id.mzw_error_retrybtn);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The catalogue is restored before the click, so the retry succeeds.
        MarketHandler.setCatalog(catalog);
        retry.performClick();
        Host.idleUntil(() -> notified[0] > 0, 10000);
        // With no category or page size set, the first page holds five games.
        assertEquals(5, games.pages.get(0).size());
    }

    @Test
    public void anUnknownPathIsA404() throws Exception {
        MarketExample.Pages<GameItem> games = new MarketExample.Pages<GameItem>();
        // A path the server does not know reaches onError with 404.
        GameItemDao dao = new GameItemDao(null, BASE + "/nothing");
        dao.setmSimpleHttpListener(games);
        dao.first();
        Host.idleUntil(() -> games.error != 0, 10000);
        assertEquals(404, games.error);
    }
}
