/*
 * Part of the server stand-in (stubs/server): the site's content, read from the JSON files of the
 * content folder (their top-level keys merged), and the users and their data, kept in memory.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class Site {
    final File dir;
    final JSONObject content = new JSONObject();
    /** Users by name. */
    final Map<String, User> users = new HashMap<String, User>();
    private int deviceCount;

    /** A registered user: credentials, login string, and whatever the areas keep for them. */
    public static final class User {
        public String name;
        public String password;
        public final String loginStr = UUID.randomUUID().toString().replace("-", "");
        public final JSONObject data = new JSONObject();

        User(String name, String password) {
            this.name = name;
            this.password = password;
        }
    }

    Site(File dir) throws IOException, JSONException {
        this.dir = dir;
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            JSONObject part = new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = part.keys(); keys.hasNext();) {
                String key = keys.next();
                content.put(key, part.get(key));
            }
        }
    }

    public JSONObject content() {
        return content;
    }

    public synchronized User register(String name, String password) {
        if (users.containsKey(name)) {
            return null;
        }
        User user = new User(name, password);
        users.put(name, user);
        return user;
    }

    /** A new account for a device that registers itself. */
    public synchronized User registerDevice(String deviceName) {
        String name;
        do {
            name = (deviceName.isEmpty() ? "device" : deviceName) + (++deviceCount);
        } while (users.containsKey(name));
        return register(name, UUID.randomUUID().toString().substring(0, 8));
    }

    /** The user a request's login string names, or null. */
    public synchronized User byLogin(String loginStr) {
        for (User user : users.values()) {
            if (user.loginStr.equals(loginStr)) {
                return user;
            }
        }
        return null;
    }

    /** Gives the user a new name; false if another user has it. */
    public synchronized boolean rename(User user, String newName) {
        if (users.containsKey(newName)) {
            return false;
        }
        users.remove(user.name);
        user.name = newName;
        users.put(newName, user);
        return true;
    }

    public synchronized User byName(String name) {
        return users.get(name);
    }
}
