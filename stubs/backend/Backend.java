// Stand-in for the app's own backend: the members' state and what each endpoint answers from it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Collections;

/**
 * Stand-in for the app's backend, its state half: the members (coins and their flow, drink
 * records, check-in streak, spins and prizes, task progress, payout accounts and withdrawals)
 * and every endpoint's answer computed from them. Config values come from data.json.
 * BackendServer speaks the protocol around it.
 */
class Backend {
    final JsonObject data;
    final Gson gson = new Gson();
    final Random random = new SecureRandom();
    final List<Member> members = new ArrayList<>();
    final Map<String, Member> byToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsExpiry = new HashMap<>();
    long nextId = 10001;

    Backend(JsonObject data) {
        this.data = data;
    }

    /** One member; its token goes in the Authentication header. */
    static class Member {
        long id;
        String token;
        String deviceId;
        String mobile;
        String social;
        int pf;
        int isScored;
        String score;
        Map<String, Object> attribution;
        boolean noviceShown;
        final List<Map<String, Object>> flows = new ArrayList<>();
        final List<Map<String, Object>> drinks = new ArrayList<>();
        LocalDate drinkDay;
        int drinkRewards;
        int streak;
        int cycle;
        LocalDate lastCheckin;
        boolean[] extra;
        LocalDate spinDay;
        int spins;
        int spinPf;
        long lastSpin;
        Map<String, Object> pendingPrize;
        final Map<Long, long[]> tasks = new HashMap<>();
        final Map<Integer, Map<String, Object>> binds = new HashMap<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    /** A request as the endpoints see it. */
    static class Call {
        String method;
        String path;
        Map<String, String> query;
        JsonObject body;
        String auth;
        String deviceId;
        String base;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "success", "data", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message);
    }

    long now() {
        return BackendServer.clock.millis();
    }

    LocalDate today() {
        return LocalDate.now(BackendServer.clock);
    }

    static int dayNumber(LocalDate day) {
        return Integer.parseInt(day.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** The envelope answering the call. */
    synchronized Map<String, Object> handle(Call c) {
        String route = c.method + " " + c.path;
        switch (route) {
            case "GET /common/audit":
                return ok(data.get("audit"));
            case "GET /common/config":
                return ok(config(c.auth == null ? null : byToken.get(c.auth)));
            case "GET /common/config/ad/position/v2":
                return ok(data.get("adPositions"));
            case "GET /common/version/last":
                return ok(data.get("version"));
            case "GET /common/sms":
                return sms(c.query.get("mobile"));
            case "GET /common/area":
                return ok(map("value", gson.toJson(map("idx", 1, "url", c.base, "prefixTrack", "", "currency", "USD"))));
            case "GET /account/available":
                return phone(c.query.get("account")) == null ? fail(200460, "Invalid phone number") : ok(null);
            case "POST /account/activate":
                return ok(session(activate(c.deviceId)));
            case "POST /login":
                return login(c);
            case "GET /turntable/config":
                return ok(data.get("turntable"));
            default:
        }
        if (route.equals("GET /xt/broadcast")) {
            return ok(broadcast());
        }
        Member m = c.auth == null ? null : byToken.get(c.auth);
        if (m == null) {
            return fail(401, "Please sign in again");
        }
        switch (route) {
            case "GET /member":
                return ok(memberInfo(m));
            case "POST /member/score":
                return score(m, str(c.body, "score"));
            case "POST /member/ad":
                m.attribution = gson.fromJson(c.body, Map.class);
                return ok(null);
            case "GET /novice/verify":
                return novice(m);
            case "GET /account/flow/list":
                return ok(page(m.flows, c.query));
            case "POST /checkin/join":
                return ok(checkinJoin(m));
            case "POST /checkin":
                return checkin(m);
            case "POST /checkin/extra":
                return checkinExtra(m, num(c.body, "checkinRecordId"));
            case "GET /task/group/list":
                return ok(taskList(m));
            case "POST /task/group/count":
                return taskCount(m, str(c.body, "group"), num(c.body, "taskId"));
            case "POST /task/group/pf":
                return taskPf(m, str(c.body, "group"), num(c.body, "taskId"));
            case "POST /task/group/verify":
                return taskVerify(m, num(c.body, "taskId"));
            case "GET /drink/water/config":
                return ok(drinkConfig(m));
            case "POST /drink/water/take":
                return drink(m, c.body);
            case "GET /drink/water/detail/page":
                return ok(records(m, c.query, true));
            case "GET /drink/water/page":
                return ok(records(m, c.query, false));
            case "GET /turntable":
                return ok(turntableInfo(m));
            case "POST /turntable":
                return spin(m);
            case "POST /turntable/take":
                return takePrize(m);
            case "GET /wd/info":
                return ok(map("platforms", withdrawInfo(m)));
            case "POST /wd/bind":
                return bind(m, c.body);
            case "POST /wd/submit":
                return withdraw(m, c.body);
            case "GET /wd/record":
                return ok(reversed(m.withdrawals));
            default:
        }
        if (c.method.equals("DELETE") && c.path.startsWith("/drink/water/record/")) {
            return deleteRecord(m, c.path.substring("/drink/water/record/".length()));
        }
        return fail(404, "Unknown path " + route);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (Exception e) {
            return -1;
        }
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    // config: each row's value is the JSON text of its object (or the plain text)

    List<Map<String, Object>> config(Member m) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").entrySet()) {
            JsonElement v = e.getValue();
            if (e.getKey().equals("DICT_WORK_MODE") && BackendServer.organicWorkMode && (m == null || m.attribution == null)) {
                v = JsonParser.parseString("{\"value\":\"0\"}");
            }
            rows.add(map("code", e.getKey(), "value", v.isJsonPrimitive() ? v.getAsString() : v.toString()));
        }
        return rows;
    }

    // members and sign-in

    Member newMember() {
        Member m = new Member();
        m.id = nextId++;
        m.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        members.add(m);
        byToken.put(m.token, m);
        return m;
    }

    static Map<String, Object> session(Member m) {
        return map("token", m.token, "memberId", m.id, "mobile", m.mobile);
    }

    Member activate(String deviceId) {
        for (Member m : members) {
            if (deviceId != null && deviceId.equals(m.deviceId) && m.mobile == null && m.social == null) {
                return m;
            }
        }
        Member m = newMember();
        m.deviceId = deviceId;
        return m;
    }

    /** Digits of a phone number with its area code, or null when it is none. */
    static String phone(String account) {
        String digits = account == null ? "" : account.replace("+", "").replace(" ", "");
        return digits.matches("[0-9]{6,15}") ? digits : null;
    }

    Map<String, Object> sms(String mobile) {
        String phone = phone(mobile);
        if (phone == null) {
            return fail(200460, "Invalid phone number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsExpiry.put(phone, now() + 5 * 60 * 1000);
        System.out.println("[backend] verification code for " + phone + ": " + code);
        return ok(null);
    }

    Map<String, Object> login(Call c) {
        String source = str(c.body, "source");
        Member current = c.auth == null ? null : byToken.get(c.auth);
        if (current != null && (current.mobile != null || current.social != null)) {
            current = null;
        }
        Member m = null;
        if ("app".equals(source)) {
            String phone = phone(str(c.body, "mobile"));
            String code = phone == null ? null : smsCodes.get(phone);
            if (code == null || !code.equals(str(c.body, "verifycode")) || now() > smsExpiry.get(phone)) {
                return fail(200461, "Wrong verification code");
            }
            smsCodes.remove(phone);
            for (Member o : members) {
                if (phone.equals(o.mobile)) {
                    m = o;
                }
            }
            if (m == null) {
                m = current != null ? current : newMember();
                m.mobile = phone;
            }
        } else {
            String accessToken = str(c.body, "accessToken");
            if (accessToken == null || accessToken.isEmpty()) {
                return fail(200462, "Sign-in failed");
            }
            String email = str(c.body, "email");
            String key = source + ":" + (email == null || email.isEmpty() ? accessToken : email);
            for (Member o : members) {
                if (key.equals(o.social)) {
                    m = o;
                }
            }
            if (m == null) {
                m = current != null ? current : newMember();
                m.social = key;
            }
        }
        return ok(session(m));
    }

    // coins

    void credit(Member m, int pf, int source, String description) {
        m.pf += pf;
        m.flows.add(map("createTime", now(), "amt", String.valueOf(pf), "source", source, "description", description));
    }

    double amt(int pf) {
        return Math.round(pf * 100.0 / data.get("pfPerAmt").getAsInt()) / 100.0;
    }

    Map<String, Object> memberInfo(Member m) {
        return map("account", map("memberId", m.id, "pf", m.pf, "amt", amt(m.pf)),
                "isScored", m.isScored, "mobile", m.mobile);
    }

    Map<String, Object> score(Member m, String score) {
        if (score == null || !score.matches("[1-5]")) {
            return fail(200470, "Invalid score");
        }
        m.score = score;
        m.isScored = 1;
        return ok(null);
    }

    Map<String, Object> novice(Member m) {
        if (m.noviceShown) {
            return ok(map("isPopup", "0", "image", ""));
        }
        m.noviceShown = true;
        return ok(map("isPopup", "1", "image", data.get("novicePopup").getAsString()));
    }

    /** One page (1-based "page", "size") of a list kept oldest first, newest first. */
    static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> query) {
        int page = Math.max(1, intOr(query.get("page"), 1));
        int size = Math.max(1, intOr(query.get("size"), 20));
        List<Map<String, Object>> all = reversed(list);
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int intOr(String s, int or) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return or;
        }
    }

    // check-in: a cycle of the configured days; a missed day starts a new cycle

    Map<String, Object> checkinJoin(Member m) {
        JsonArray days = checkinDays(m);
        boolean done = today().equals(m.lastCheckin);
        int todayIndex = Math.min(done ? m.streak - 1 : m.streak, days.size() - 1);
        return map("checkin", done ? 1 : 0, "pf", days.get(todayIndex).getAsJsonObject().get("pf").getAsInt(),
                "records", checkinRecords(m, days));
    }

    JsonArray checkinDays(Member m) {
        JsonArray days = data.getAsJsonArray("checkin");
        LocalDate today = today();
        boolean broken = m.lastCheckin != null && !m.lastCheckin.equals(today)
                && !(m.lastCheckin.plusDays(1).equals(today) && m.streak < days.size());
        if (m.extra == null || broken) {
            m.streak = 0;
            m.cycle++;
            m.extra = new boolean[days.size()];
        }
        return days;
    }

    List<Map<String, Object>> checkinRecords(Member m, JsonArray days) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            records.add(checkinRecord(m, days, i));
        }
        return records;
    }

    Map<String, Object> checkinRecord(Member m, JsonArray days, int i) {
        JsonObject day = days.get(i).getAsJsonObject();
        return map("id", m.cycle * days.size() + i + 1, "pf", day.get("pf").getAsInt(),
                "pfExtra", day.get("pfExtra").getAsInt(), "checkin", i < m.streak ? 1 : 0,
                "isExtra", m.extra[i] ? 1 : 0, "summary", day.get("summary").getAsString(),
                "icon", day.get("icon").getAsString());
    }

    Map<String, Object> checkin(Member m) {
        JsonArray days = checkinDays(m);
        if (today().equals(m.lastCheckin)) {
            return fail(200410, "Already checked in today");
        }
        m.streak++;
        m.lastCheckin = today();
        Map<String, Object> record = checkinRecord(m, days, m.streak - 1);
        credit(m, (Integer) record.get("pf"), 1, "Check-in " + record.get("summary"));
        return ok(record);
    }

    Map<String, Object> checkinExtra(Member m, long recordId) {
        JsonArray days = checkinDays(m);
        int i = (int) (recordId - (long) m.cycle * days.size() - 1);
        if (i < 0 || i >= days.size()) {
            return fail(200411, "No such check-in");
        }
        if (i >= m.streak) {
            return fail(200412, "Check in on that day first");
        }
        Map<String, Object> record = checkinRecord(m, days, i);
        if ((Integer) record.get("pfExtra") <= 0 || m.extra[i]) {
            return fail(200413, "Already collected");
        }
        m.extra[i] = true;
        credit(m, (Integer) record.get("pfExtra"), 2, "Check-in bonus " + record.get("summary"));
        return ok(checkinRecord(m, days, i));
    }

    // tasks: per task {count, claims today, day of those claims, last claim ms}

    JsonObject task(long id, String group) {
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsLong() == id && (group == null || group.equals(t.get("groupCode").getAsString()))) {
                return t;
            }
        }
        return null;
    }

    long[] taskState(Member m, JsonObject t) {
        long[] s = m.tasks.computeIfAbsent(t.get("id").getAsLong(), k -> new long[4]);
        if (s[2] != dayNumber(today())) {
            s[1] = 0;
            s[2] = dayNumber(today());
        }
        return s;
    }

    static int intOf(JsonObject t, String key) {
        return t.has(key) ? t.get(key).getAsInt() : 0;
    }

    int cooldownLeft(long last, int seconds) {
        return last == 0 ? 0 : (int) Math.max(0, (last + seconds * 1000L - now() + 999) / 1000);
    }

    JsonObject taskItem(Member m, JsonObject t) {
        long[] s = taskState(m, t);
        int cooldown = cooldownLeft(s[3], intOf(t, "coolDownTime"));
        int need = Math.max(intOf(t, "condition"), intOf(t, "conditionTime") > 0 ? 1 : 0);
        int status = dailyDone(m, t) || cooldown > 0 || need == 0 ? 1 : s[0] >= need ? 0 : -1;
        JsonObject item = t.deepCopy();
        item.addProperty("pf", String.valueOf(intOf(t, "pf")));
        item.addProperty("finishStatus", status);
        item.addProperty("remainingTime", cooldown);
        item.addProperty("count", s[0]);
        item.addProperty("lastIntervalTime", s[3] == 0 ? 0 : (now() - s[3]) / 1000);
        return item;
    }

    boolean dailyDone(Member m, JsonObject t) {
        return intOf(t, "timesDaily") > 0 && taskState(m, t)[1] >= intOf(t, "timesDaily");
    }

    List<JsonObject> taskList(Member m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            list.add(taskItem(m, e.getAsJsonObject()));
        }
        return list;
    }

    Map<String, Object> taskCount(Member m, String group, long id) {
        JsonObject t = task(id, group);
        if (t == null) {
            return fail(200430, "No such task");
        }
        if (dailyDone(m, t) || cooldownLeft(taskState(m, t)[3], intOf(t, "coolDownTime")) > 0) {
            return fail(200431, "Please try again later");
        }
        taskState(m, t)[0]++;
        return ok(taskItem(m, t));
    }

    Map<String, Object> taskPf(Member m, String group, long id) {
        JsonObject t = task(id, group);
        if (t == null) {
            return fail(200430, "No such task");
        }
        if (taskItem(m, t).get("finishStatus").getAsInt() != 0) {
            return fail(200433, "Task not completed");
        }
        long[] s = taskState(m, t);
        s[0] = 0;
        s[1]++;
        s[3] = now();
        credit(m, intOf(t, "pf"), 5, t.get("summary").getAsString());
        return ok(map("pf", intOf(t, "pf")));
    }

    Map<String, Object> taskVerify(Member m, long id) {
        JsonObject t = task(id, null);
        return ok(map("isFilter", t == null || dailyDone(m, t) ? 1 : 0));
    }

    // drinking water

    JsonObject drinkData() {
        return data.getAsJsonObject("drink");
    }

    int drinkRewardsToday(Member m) {
        if (!today().equals(m.drinkDay)) {
            m.drinkDay = today();
            m.drinkRewards = 0;
        }
        return m.drinkRewards;
    }

    Map<String, Object> drinkConfig(Member m) {
        int total = 0;
        for (Map<String, Object> r : m.drinks) {
            if ((Integer) r.get("day") == dayNumber(today())) {
                total += (Integer) r.get("volume");
            }
        }
        boolean reward = drinkRewardsToday(m) < intOf(drinkData(), "dailyRewards");
        return map("id", reward ? intOf(drinkData(), "taskId") : 0, "pf", intOf(drinkData(), "pf"), "totalVolume", total);
    }

    Map<String, Object> drink(Member m, JsonObject body) {
        long volume = num(body, "volume");
        if (volume <= 0 || volume > 5000) {
            return fail(200440, "Invalid volume");
        }
        boolean reward = num(body, "taskId") > 0;
        if (reward && (num(body, "taskId") != intOf(drinkData(), "taskId")
                || drinkRewardsToday(m) >= intOf(drinkData(), "dailyRewards"))) {
            return fail(200441, "No drink reward now");
        }
        long id = m.drinks.isEmpty() ? 1 : ((Integer) m.drinks.get(m.drinks.size() - 1).get("id")) + 1;
        m.drinks.add(map("id", (int) id, "volume", (int) volume, "day", dayNumber(today()),
                "createTime", now(), "updateTime", now(), "memberId", m.id));
        if (reward) {
            m.drinkRewards++;
            credit(m, intOf(drinkData(), "pf"), 3, "Drink water");
        }
        return ok(map());
    }

    Map<String, Object> records(Member m, Map<String, String> query, boolean todayOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : m.drinks) {
            if (!todayOnly || (Integer) r.get("day") == dayNumber(today())) {
                list.add(r);
            }
        }
        return map("page", intOr(query.get("page"), 1), "count", list.size(), "size", intOr(query.get("size"), 20),
                "result", page(list, query));
    }

    Map<String, Object> deleteRecord(Member m, String id) {
        for (Map<String, Object> r : m.drinks) {
            if (String.valueOf(r.get("id")).equals(id)) {
                m.drinks.remove(r);
                return ok(null);
            }
        }
        return fail(200442, "No such record");
    }

    // turntable: a daily number of spins, a cooldown between them, the prize waits to be taken

    JsonObject turntable() {
        return data.getAsJsonObject("turntable");
    }

    int spinsLeft(Member m) {
        if (!today().equals(m.spinDay)) {
            m.spinDay = today();
            m.spins = 0;
            m.spinPf = 0;
        }
        return intOf(turntable(), "dailyCount") - m.spins;
    }

    Map<String, Object> turntableInfo(Member m) {
        int left = spinsLeft(m);
        int cooldown = left > 0 ? cooldownLeft(m.lastSpin, intOf(turntable(), "cooldownSeconds")) : 0;
        long next = left > 0 ? now() / 1000 + cooldown
                : today().plusDays(1).atStartOfDay(BackendServer.clock.getZone()).toEpochSecond();
        return map("totalCount", intOf(turntable(), "dailyCount"), "remainingCount", left,
                "remainingTime", cooldown, "nextGameTime", next,
                "nextTotalCount", intOf(turntable(), "dailyCount"), "count", m.spins);
    }

    Map<String, Object> spin(Member m) {
        if (spinsLeft(m) <= 0) {
            return fail(200421, "No spins left today");
        }
        if (cooldownLeft(m.lastSpin, intOf(turntable(), "cooldownSeconds")) > 0) {
            return fail(200422, "Please wait for the next spin");
        }
        JsonArray prizes = turntable().getAsJsonArray("prizes");
        int total = 0;
        for (JsonElement p : prizes) {
            total += intOf(p.getAsJsonObject(), "weight");
        }
        int pick = random.nextInt(total);
        JsonObject prize = null;
        for (JsonElement p : prizes) {
            prize = p.getAsJsonObject();
            pick -= intOf(prize, "weight");
            if (pick < 0) {
                break;
            }
        }
        m.spins++;
        m.lastSpin = now();
        m.pendingPrize = map("id", m.spins, "itemId", intOf(prize, "id"), "pf", intOf(prize, "pf"));
        return ok(map("itemId", intOf(prize, "id"), "adType", intOf(prize, "adType"), "pf", intOf(prize, "pf"),
                "count", m.spins, "totalPf", m.spinPf + intOf(prize, "pf"), "sceneId", intOf(turntable(), "sceneId")));
    }

    Map<String, Object> takePrize(Member m) {
        Map<String, Object> prize = m.pendingPrize;
        if (prize == null) {
            return fail(200423, "No prize to collect");
        }
        m.pendingPrize = null;
        int pf = (Integer) prize.get("pf");
        spinsLeft(m);
        m.spinPf += pf;
        credit(m, pf, 4, "Lucky spin");
        return ok(map("pf", pf, "id", prize.get("id"), "itemId", prize.get("itemId"), "memberId", m.id,
                "day", dayNumber(today()), "sceneId", intOf(turntable(), "sceneId")));
    }

    // withdrawal: payout accounts per platform, requests paid from the coins

    List<JsonObject> withdrawInfo(Member m) {
        List<JsonObject> platforms = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("withdraw").getAsJsonArray("platforms")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("bind", gson.toJsonTree(m.binds.get(intOf(p, "platform"))));
            platforms.add(p);
        }
        return platforms;
    }

    Map<String, Object> bind(Member m, JsonObject body) {
        int platform = (int) num(body, "platform");
        String account = str(body, "account");
        if (platform < 0 || account == null || account.isEmpty()) {
            return fail(200450, "Enter the account");
        }
        Map<String, Object> old = m.binds.get(platform);
        if (old != null && account.equals(old.get("account"))) {
            return fail(200318, "The account is already bound");
        }
        m.binds.put(platform, map("account", account, "name", str(body, "name")));
        return ok(null);
    }

    Map<String, Object> withdraw(Member m, JsonObject body) {
        JsonObject config = null;
        for (JsonElement p : data.getAsJsonObject("withdraw").getAsJsonArray("platforms")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("configs")) {
                if (c.getAsJsonObject().get("id").getAsLong() == num(body, "configId")) {
                    config = c.getAsJsonObject();
                }
            }
        }
        if (config == null) {
            return fail(200451, "No such option");
        }
        int platform = intOf(config, "platform");
        Map<String, Object> bind = m.binds.get(platform);
        if (bind == null) {
            return fail(200452, "Bind an account first");
        }
        int cost = intOf(config, "pf");
        if (m.pf < cost) {
            return fail(200453, "Not enough coins");
        }
        m.pf -= cost;
        m.flows.add(map("createTime", now(), "amt", String.valueOf(cost), "source", 0,
                "description", "Withdrawal " + config.get("title").getAsString()));
        String amt = config.get("amt").getAsString();
        m.withdrawals.add(map("id", m.withdrawals.size() + 1, "memberId", m.id, "amt", amt,
                "platform", platform, "status", 0, "createTime", now()));
        return ok(map("amt", amt, "account", bind.get("account"), "name", bind.get("name"),
                "platform", platform, "time", now()));
    }

    List<String> broadcast() {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Member m : members) {
            for (Map<String, Object> w : m.withdrawals) {
                all.add(map("who", m.mobile != null ? "***" + m.mobile.substring(Math.max(0, m.mobile.length() - 4))
                        : "Member " + m.id, "amt", w.get("amt"), "time", w.get("createTime")));
            }
        }
        all.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        List<String> lines = new ArrayList<>();
        for (Map<String, Object> w : all.subList(0, Math.min(20, all.size()))) {
            lines.add(w.get("who") + " withdrew " + w.get("amt"));
        }
        for (JsonElement e : data.getAsJsonArray("broadcast")) {
            lines.add(e.getAsString());
        }
        return lines;
    }
}
