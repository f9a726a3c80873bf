// Stand-in for the app's API server: answers the requests of com.quaronia.finevideo.http.RetrofitHelper in the
// envelope that their callers parse ({"code": 0 or 1, "message", "data"}). Their paths are mostly hidden (blank), so a
// request is told apart by the names of its body's fields, whatever its path. Templates, classifies, play-way tabs,
// AI-effect styles, cut-out tabs, VIP plans and feedback types come from api-data.json; users, SMS codes, the
// collection, the preview counts (a list's visitCount) and the templates made (the user's works, downloaded under
// api-data.json's "works" address) live in memory; a video's play auth is a new token; feedback and profile changes
// are taken and dropped.
// A body without fields ({}) gets one object holding the fields of all the answers asked for that way (home banners,
// classify and play-way tabs, feedback types, recent purchases: none, the lottery wheel's claim of its last drawn prize),
// so the callers that expect a list there (the photo studio's and the cut-out detail's tabs) can't read it. The wheel's
// config, asked at its own path, draws the next prize at random; no draw is taken off, since its claim can't be told
// from the home's requests.
// A one-key login is refused; any other body gets 404. Nothing is sold here.
package com.quaronia.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

internal class ApiStandIn(text: String) {
    private val data = JsonParser.parseString(text).asJsonObject
    val codes = ConcurrentHashMap<String, String>()
    private val users = ConcurrentHashMap<String, JsonObject>()
    private val collected = ConcurrentHashMap.newKeySet<String>()
    private val previews = ConcurrentHashMap<String, Int>()
    private val made = ConcurrentHashMap.newKeySet<String>()
    @Volatile
    private var prize: JsonObject? = null

    fun answer(request: JsonElement): Answer {
        val body = request as? JsonObject ?: return NOT_FOUND
        val keys = body.keySet()
        return when {
            keys.isEmpty() -> ok(home())
            "queryClassifyId" in keys -> ok(page(list("effects", "classify" to body.string("queryClassifyId"))
                .filter { body.int("actionType") == 0 || it.int("actionType") == body.int("actionType") }, body.int("pageNum"), body.int("pageSize")))
            "showList" in keys -> ok(videoList(body))
            "content" in keys || "nickname" in keys -> ok(null)
            "videoId" in keys -> find("templates", "videoId", body.string("videoId"))
                ?.let { ok(JsonObject().apply { addProperty("playAuth", UUID.randomUUID().toString()) }) } ?: refuse("no such video")
            "watermark" in keys -> if (body.string("id") in made) ok(JsonObject().apply {
                addProperty("downloadUrl", data["works"].asString + body.string("id") + ".mp4")
            }) else refuse("no such work")
            keys == setOf("page", "userId", "pageSize") -> ok(works(body.int("page"), body.int("pageSize")))
            "showWeChat" in keys -> ok(data["plans"])
            "loginToken" in keys -> refuse("one-key login is not available")
            "phone" in keys && "type" in keys -> login(body.string("phone"), body.string("code"))
            keys == setOf("phone") -> sendCode(body.string("phone"))
            keys == setOf("userId") -> users.values.find { it.string("userId") == body.string("userId") }?.let { ok(it) } ?: refuse("no such user")
            keys == setOf("id", "type") -> detail(body.string("id"))
            keys == setOf("templateId", "type") -> ok(null).also {
                if (body.int("type") == 1) collected += body.string("templateId") else collected -= body.string("templateId")
            }
            keys == setOf("templateId") -> ok(null).also { previews.merge(body.string("templateId"), 1, Int::plus) }
            keys == setOf("templateId", "freeTime") -> ok(null).also { made += body.string("templateId") }
            keys == setOf("type") -> ok(data["mattingTabs"])
            else -> NOT_FOUND
        }
    }

    private fun home() = JsonObject().apply {
        add("activityList", data["banners"])
        add("classifyList", JsonArray().apply { list("classifies").filter { it.int("type") == 1 }.forEach(::add) })
        add("bannerList", JsonArray())
        add("faceIconList", data["faceIcons"])
        add("dictList", data["feedbackTypes"])
        add("lamps", JsonArray())
        prize?.let {
            addProperty("awardNum", 1)
            addProperty("havaDouble", 0)
            addProperty("remainNum", wheel()["remainDraw"].asInt)
            addProperty("vipDay", 0)
            addProperty("type", it.int("type"))
            addProperty("multiple", 1)
        }
    }

    /** The wheel's config, with the prize drawn for the next spin. */
    fun wheelConfig(): Answer {
        prize = wheel().getAsJsonArray("lotteryResponses").asList().random().asJsonObject
        return ok(wheel().apply { add("winConfigResponse", prize) })
    }

    private fun wheel() = data["wheel"].asJsonObject.deepCopy()

    /** A page of a classify's templates (all classifies' without one), grouped by classify; source type 3 lists them. */
    private fun videoList(body: JsonObject): JsonElement {
        val all = list("templates", "classify" to body.string("classify")).map(::template)
        if (body.int("sourceType") == 3) return JsonArray().apply { all.forEach(::add) }
        val size = body.int("pageSize").takeIf { it > 0 } ?: all.size
        val videos = page(all, body.int("page"), size).groupBy { it.string("classify") }.map { (id, templates) ->
            (list("classifies", "id" to id).firstOrNull()?.deepCopy() ?: JsonObject()).apply {
                addProperty("classifyName", string("name"))
                addProperty("count", list("templates", "classify" to id).size.toString())
                add("videoTemplates", JsonArray().apply { templates.forEach(::add) })
            }
        }
        return JsonObject().apply {
            add("videos", JsonArray().apply { videos.forEach(::add) })
            addProperty("isHasNext", body.int("page").coerceAtLeast(1) * size < all.size)
        }
    }

    /** A page of the user's works: the templates made, as one group. */
    private fun works(page: Int, size: Int): JsonElement {
        val all = list("templates").filter { it.string("id") in made }.map(::template)
        val works = page(all, page, size)
        return JsonObject().apply {
            addProperty("videoCount", all.size)
            addProperty("visitCount", all.sumOf { it.int("visitCount") })
            addProperty("currPage", page)
            addProperty("isHasNext", page.coerceAtLeast(1) * size < all.size)
            add("videoList", JsonArray().apply {
                if (works.isNotEmpty()) add(JsonObject().apply { add("videos", JsonArray().apply { works.forEach(::add) }) })
            })
        }
    }

    private fun detail(id: String): Answer {
        val template = find("templates", "id", id) ?: return refuse("no such template")
        return ok(template(template).apply { addProperty("isCollect", id in collected) })
    }

    private fun template(template: JsonObject) = template.deepCopy().apply {
        addProperty("visitCount", previews[string("id")] ?: 0)
    }

    private fun sendCode(phone: String): Answer {
        if (!phone.matches(Regex("1\\d{10}"))) return refuse("not a mobile number")
        codes[phone] = "%06d".format(Random.nextInt(1_000_000))
        return ok(null)
    }

    private fun login(phone: String, code: String): Answer {
        if (code.isEmpty() || codes[phone] != code) return refuse("wrong code")
        codes.remove(phone)
        return ok(users.getOrPut(phone) {
            JsonObject().apply {
                addProperty("userId", (users.size + 1).toString())
                addProperty("phone", phone)
                addProperty("nickname", "User " + phone.takeLast(4))
                addProperty("vip", 0)
            }
        })
    }

    private fun list(name: String, filter: Pair<String, String>? = null) = data.getAsJsonArray(name).map { it.asJsonObject }
        .filter { filter == null || filter.second.isEmpty() || it.string(filter.first) == filter.second }

    private fun find(name: String, key: String, value: String) = list(name).find { it.string(key) == value }

    private fun <T> page(list: List<T>, page: Int, size: Int) =
        if (size <= 0) list else list.drop((page.coerceAtLeast(1) - 1) * size).take(size)

    private fun JsonObject.string(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun JsonObject.int(key: String) = string(key).toIntOrNull() ?: 0

    private fun ok(data: Any?) = envelope(0, "success", data)

    private fun refuse(message: String) = envelope(1, message, null)

    private fun envelope(code: Int, message: String, data: Any?) = Answer(200, JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        if (data is JsonElement) add("data", data) else if (data is List<*>) add("data", JsonArray().apply { data.forEach { add(it as JsonElement) } })
    }.toString().toByteArray())

    private companion object {
        val NOT_FOUND = Answer(404, ByteArray(0))
    }
}
