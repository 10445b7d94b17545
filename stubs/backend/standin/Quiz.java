/*
 * Stand-in for the app's backend: the questionnaire's sections and questions, and each user's
 * answers to them.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Quiz {

    private Quiz() {
    }

    static void register(Backend backend) {
        backend.path("questionnaire_sections", request -> {
            JsonArray sections = new JsonArray();
            for (JsonElement row : backend.table("quiz_sections")) {
                JsonObject section = row.getAsJsonObject().deepCopy();
                boolean completed = true;
                for (JsonElement question : questions(backend, section.get("id").getAsString())) {
                    completed &= answer(backend, request.get("user_id"), question) != null;
                }
                section.addProperty("completed", completed ? 1 : 0);
                sections.add(section);
            }
            return Backend.ok(sections);
        });
        backend.path("questionnaire", request -> {
            JsonArray questions = new JsonArray();
            for (JsonElement row : questions(backend, request.get("section_id"))) {
                JsonObject question = row.getAsJsonObject().deepCopy();
                String answer = answer(backend, request.get("user_id"), row);
                question.addProperty("my_ans", answer);
                question.addProperty("completed", answer == null ? "0" : "1");
                questions.add(question);
            }
            return Backend.ok(questions);
        });
        backend.path("save_answer", request -> {
            if (backend.find("users", "user_id", request.get("user_id")) == null) {
                return Backend.reply("0", "Please sign in");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("user_id", request.get("user_id"));
            answer.addProperty("question_id", request.get("question_id"));
            answer.addProperty("answer", request.get("answer"));
            backend.table("quiz_answers").add(answer);
            return Backend.reply("1", "Your answer is saved");
        });
    }

    private static JsonArray questions(Backend backend, String sectionId) {
        JsonArray questions = new JsonArray();
        backend.findAll("quiz_questions", "section_id", sectionId).forEach(questions::add);
        return questions;
    }

    /** The user's last answer to the question, or null. */
    private static String answer(Backend backend, String userId, JsonElement question) {
        String answer = null;
        for (JsonElement row : backend.table("quiz_answers")) {
            JsonObject object = row.getAsJsonObject();
            if (object.get("user_id").getAsString().equals(userId)
                    && object.get("question_id").equals(question.getAsJsonObject().get("id"))) {
                answer = object.get("answer").getAsString();
            }
        }
        return answer;
    }
}
