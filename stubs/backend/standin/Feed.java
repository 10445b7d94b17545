/*
 * Stand-in for the app's backend: the social feed, its likes and comments, and new posts.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Feed {

    static final int PAGE_SIZE = 5;

    private Feed() {
    }

    static void register(Backend backend) {
        backend.path("get_feeds", request -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement post : backend.table("feeds")) {
                posts.add(0, post.getAsJsonObject());
            }
            if (posts.isEmpty()) {
                return Backend.reply("0", "No posts yet");
            }
            int page = Integer.parseInt(request.get("page"));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, posts.size()); i++) {
                rows.add(item(backend, posts.get(i), request.get("user_id")));
            }
            JsonObject reply = Backend.ok(rows);
            reply.addProperty("current_page", String.valueOf(page));
            reply.addProperty("more", page * PAGE_SIZE < posts.size() ? "1" : "0");
            return reply;
        });
        backend.path("like_feed", request -> {
            String feedId = request.get("feed_id");
            String userId = request.get("user_id");
            JsonObject like = liked(backend, feedId, userId);
            if ("1".equals(request.get("type")) && like == null) {
                like = new JsonObject();
                like.addProperty("feed_id", feedId);
                like.addProperty("user_id", userId);
                backend.table("feed_likes").add(like);
            } else if ("0".equals(request.get("type")) && like != null) {
                backend.table("feed_likes").remove(like);
            }
            JsonObject reply = Backend.reply("1", "Done");
            reply.addProperty("like_count", String.valueOf(count(backend, "feed_likes", feedId)));
            return reply;
        });
        backend.path("feed_comments", request -> {
            JsonArray rows = new JsonArray();
            for (JsonObject comment : backend.findAll("feed_comments", "feed_id", request.get("feed_id"))) {
                JsonObject item = comment.deepCopy();
                item.addProperty("picture", user(backend, comment.get("user_id").getAsString()).get("picture").getAsString());
                rows.add(item);
            }
            return Backend.ok(rows);
        });
        backend.path("add_comment_feed", request -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", backend.nextId("feed_comments"));
            comment.addProperty("feed_id", request.get("feed_id"));
            comment.addProperty("user_id", request.get("user_id"));
            comment.addProperty("comment", request.get("comment"));
            comment.addProperty("create_at", now());
            backend.table("feed_comments").add(comment);
            return Backend.reply("1", "Your comment was added");
        });
        backend.path("add_feed", request -> {
            String text = request.get("text") == null ? "" : request.get("text");
            Backend.StoredFile picture = request.uploads.get("picture");
            if (text.isEmpty() && picture == null) {
                return Backend.reply("0", "Nothing to post");
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", backend.nextId("feeds"));
            post.addProperty("user_id", request.get("user_id"));
            post.addProperty("status", "1");
            post.addProperty("text", text);
            post.addProperty("image", picture == null ? "" : backend.keep(picture));
            post.addProperty("create_at", now());
            backend.table("feeds").add(post);
            return Backend.reply("1", "Posted");
        });
    }

    /** A post as the app reads it: with its author, counts and whether this user liked it. */
    private static JsonObject item(Backend backend, JsonObject post, String userId) {
        JsonObject item = post.deepCopy();
        JsonObject author = user(backend, post.get("user_id").getAsString());
        for (String field : new String[]{"firstname", "lastname", "picture"}) {
            item.add(field, author.get(field));
        }
        String id = post.get("id").getAsString();
        item.addProperty("like_count", String.valueOf(count(backend, "feed_likes", id)));
        item.addProperty("like_status", liked(backend, id, userId) == null ? "0" : "1");
        item.addProperty("comment_count", String.valueOf(count(backend, "feed_comments", id)));
        return item;
    }

    private static JsonObject user(Backend backend, String userId) {
        return backend.find("users", "user_id", userId);
    }

    private static JsonObject liked(Backend backend, String feedId, String userId) {
        for (JsonElement row : backend.table("feed_likes")) {
            JsonObject like = row.getAsJsonObject();
            if (like.get("feed_id").getAsString().equals(feedId) && like.get("user_id").getAsString().equals(userId)) {
                return like;
            }
        }
        return null;
    }

    private static int count(Backend backend, String table, String feedId) {
        return backend.findAll(table, "feed_id", feedId).size();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
