/*
 * Stand-in for the app's backend: the video categories; and for the YouTube Data API v3 search
 * that the channel list pages through, newest videos first, five a page as the real one gives.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class Videos {

    private static final int PAGE_SIZE = 5;

    private Videos() {
    }

    static void register(Backend backend) {
        backend.path("youtube_data", request -> Backend.ok(backend.table("video_categories")));
        backend.path("youtube/v3/search", request -> {
            List<JsonObject> videos = backend.findAll("channel_videos", "channelId", request.get("channelId"));
            // Always newest first; YouTube orders by relevance unless asked otherwise.
            videos.sort(Comparator.comparing((JsonObject video) -> video.get("publishedAt").getAsString()).reversed());
            String token = request.get("pageToken");
            // The token is an offset; YouTube's tokens are opaque.
            int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
            JsonArray items = new JsonArray();
            for (JsonObject video : videos.subList(from, Math.min(from + PAGE_SIZE, videos.size()))) {
                JsonObject id = new JsonObject();
                id.addProperty("kind", "youtube#video");
                id.addProperty("videoId", video.get("videoId").getAsString());
                JsonObject item = new JsonObject();
                item.add("id", id);
                item.add("snippet", video);
                items.add(item);
            }
            JsonObject reply = new JsonObject();
            if (from + PAGE_SIZE < videos.size()) {
                reply.addProperty("nextPageToken", String.valueOf(from + PAGE_SIZE));
            }
            reply.add("items", items);
            return reply;
        });
    }
}
