package com.jaldara.lib;

import android.app.Application;
import android.os.Build;

import com.jaldara.lib.config.MzwConfig;
import com.jaldara.lib.datainterface.dao.CategoryDao;
import com.jaldara.lib.datainterface.dao.CommentDao;
import com.jaldara.lib.datainterface.dao.GameItemDao;
import com.jaldara.lib.datainterface.dao.SearchDao;
import com.jaldara.lib.datainterface.domain.Category;
import com.jaldara.lib.datainterface.domain.Comment;
import com.jaldara.lib.datainterface.domain.GameItem;
import com.jaldara.lib.datainterface.domain.Search;
import com.jaldara.lib.network.SimpleHttpListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MarketHandler;
import standin.StandInServer;

import testing.Host;

/**
 * Example of the market library, called as a host app calls it, against the stand-in market
 * server: categories, two pages of games, a search and the comments of one game. Not a test
 * (surefire's default includes skip it):
 * mvn -q test -Dtest=MarketExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class MarketExample {

    /** Keeps what a DAO hands over: each page (copied: the DAO clears its list), or the error code. */
    public static class Pages<T> implements SimpleHttpListener<T> {
        public final List<List<T>> pages = new ArrayList<List<T>>();
        public int error;

        public void onPrepare() {
        }

        public void onComplete(List<T> datas) {
            pages.add(new ArrayList<T>(datas));
        }

        public void onError(int errorCode, Throwable e, Object obj) {
            error = errorCode;
        }

        public void onCancel() {
        }
    }

    /** A small catalogue in the market server's wire form. */
    public static File writeCatalog(File file) throws Exception {
        StringBuilder xml = new StringBuilder("<catalog>\n");
        String[][] categories = {{"1", "Puzzle"}, {"2", "Racing"}, {"12", "Hidden"}};
        for (String[] c : categories)
            xml.append("<category><cateId>").append(c[0]).append("</cateId><title>").append(c[1]).append("</title></category>\n");
        String[][] games = {{"101", "Block Drop", "1"}, {"102", "Star Run", "1"}, {"103", "Sky Jump", "1"}, {"104", "Tank Duel", "2"}};
        for (String[] g : games)
            xml.append("<gameItem><appid>").append(g[0]).append("</appid><title>").append(g[1]).append("</title><size>1048576</size><category>")
                    .append(g[2]).append("</category><apkpath>").append(g[0]).append(".apk</apkpath><screenshot><item>").append(g[0])
                    .append("-1.png</item><item>").append(g[0]).append("-2.png</item></screenshot></gameItem>\n");
        xml.append("<search><brand>").append(Build.MANUFACTURER).append("</brand><model>").append(Build.MODEL).append("</model></search>\n");
        xml.append("<search><brand>other</brand><model>other</model></search>\n");
        for (String appid : new String[] {"101", "101", "101", "102"})
            xml.append("<comment><appid>").append(appid).append("</appid></comment>\n");
        Files.write(file.toPath(), xml.append("</catalog>\n").toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String titles(List<GameItem> games) {
        StringBuilder text = new StringBuilder();
        for (GameItem game : games)
            text.append(text.length() > 0 ? ", " : "").append(game.getTitle());
        return text.toString();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        try {
            MarketHandler.setCatalog(writeCatalog(File.createTempFile("market", ".xml")));
            MzwConfig.getInstance().init(app);
            String base = app.getString(com.solsatra.android.GAND.GloftEPHP.R.string.market_api_url);

            final List<Category> categories = new ArrayList<Category>();
            CategoryDao categoryDao = new CategoryDao(null, base + "/categories");
            categoryDao.setLoadListener(new CategoryDao.ItemLoadListener() {
                public void onLoadStart() {
                }

                public void onLoaded(List<Category> datas) {
                    categories.addAll(datas);
                }

                public void onLoadEmpty() {
                }

                public void onLoadError(int code) {
                }
            });
            categoryDao.first();
            Host.idleUntil(() -> !categories.isEmpty(), 10000);
            StringBuilder names = new StringBuilder();
            for (Category category : categories)
                names.append(names.length() > 0 ? ", " : "").append(category.getTitle());
            System.out.println("market: categories: " + names);

            Pages<GameItem> games = new Pages<GameItem>();
            GameItemDao gameDao = new GameItemDao(null, base + "/games");
            gameDao.setCategory(1);
            gameDao.setPageSize(2);
            gameDao.setmSimpleHttpListener(games);
            gameDao.first();
            Host.idleUntil(() -> games.pages.size() == 1, 10000);
            System.out.println("market: games page 1 (" + gameDao.getTotalCount() + " in all): " + titles(games.pages.get(0)));
            gameDao.next();
            Host.idleUntil(() -> games.pages.size() == 2, 10000);
            System.out.println("market: games page 2: " + titles(games.pages.get(1)));

            final List<Search> found = new ArrayList<Search>();
            SearchDao searchDao = new SearchDao(null, base + "/search");
            searchDao.setLoadListener(new SearchDao.ItemLoadListener() {
                public void onLoadStart() {
                }

                public void onLoadError() {
                }

                public void onLoaded(List<Search> searchs) {
                    found.addAll(searchs);
                }
            });
            searchDao.first();
            Host.idleUntil(() -> !found.isEmpty(), 10000);
            System.out.println("market: search: " + found.size() + " result" + (found.size() == 1 ? "" : "s"));

            Pages<Comment> comments = new Pages<Comment>();
            CommentDao commentDao = new CommentDao(null, base + "/comments", 101, 0);
            commentDao.setHttpListener(comments);
            commentDao.first();
            Host.idleUntil(() -> !comments.pages.isEmpty(), 10000);
            System.out.println("market: comments for 101: " + comments.pages.get(0).size());
        } finally {
            StandInServer.stop();
        }
    }
}
