package com.jaldara.lib.datainterface.cache.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonCacheControlerTest {

    /** A host's cached object: a game name; as a matcher, a null name matches every game. */
    static final class Played implements JsonCache {
        final String name;

        Played(String name) {
            this.name = name;
        }

        public boolean match(Object value) {
            // The cast means that everything cached under one key must be a Played.
            return name == null || name.equals(((Played) value).name);
        }

        public Object getObj() {
            return this;
        }

        public JSONObject toJson() {
            try {
                return new JSONObject().put("name", name);
            } catch (Exception e) {
                // JSONObject.put declares JSONException, so it is rethrown unchecked to keep
                // toJson's signature.
                throw new IllegalStateException(e);
            }
        }

        public Object fromJson(JSONObject value) {
            // optString gives "" for a missing name, so an object read back never acts as a
            // match-all matcher.
            return new Played(value.optString("name"));
        }
    }

    @Test
    public void pushedObjectsComeBackNewestFirstWithoutRepeats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonCacheControler cache = JsonCacheControler.getInstance();
        cache.pushCacheObject(app, "played", new Played("a"), true);
        cache.pushCacheObject(app, "played", new Played("b"), true);
        // Pushing "a" again moves it to the front instead of adding a second entry, so a, b, a is
        // kept as a, b.
        cache.pushCacheObject(app, "played", new Played("a"), true);

        List<Object> all = cache.getCacheObjects(app, "played", new Played(null));
        assertEquals(2, all.size());
        assertEquals("a", ((Played) all.get(0)).name);
        assertEquals("b", ((Played) all.get(1)).name);
        assertEquals(1, cache.getCacheObjects(app, "played", new Played("b")).size());
        // The file on disk keeps the same newest-first order.
        String file = new String(Files.readAllBytes(Paths.get(cache.getJsonPath(app))), StandardCharsets.UTF_8);
        assertEquals("a", new JSONObject(file).getJSONArray("played").getJSONObject(0).getString("name"));

        // A key that was never pushed gives null, not an empty list.
        assertNull(cache.getCacheObjects(app, "never", new Played(null)));
    }
}
