// Stand-in for the shop app's server, which can't be had: the API paths of the backend replacement (stubs/server).
package com.zalbedex.szjy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The backend replacement's API: one method per path the app calls, each reading the request's
 * parameters and the in-memory store (a copy of seed.json) and answering in the JSON shape the
 * app's parsers read. Model calls get the fields of their unit.Response type at the top level;
 * service calls get the ResultModel form {"obj":..,"data":[..],"pageSize":..}.
 */
class Api {

    /**
     * Page length used by page and paged, and sent as pageSize by result and the list answers even
     * when data is not paged. Page 2 holds items 10 to 19.
     */
    static final int PAGE_SIZE = 10;

    /** One request: method, path, query and body merged, the uid/token headers, file part names. */
    static class Req {
        String method;
        String path;
        String headerUid;
        String headerToken;
        /** http://host:port of this server, from the request's Host header. */
        String base;
        /**
         * Holds every query and body value as a JSON element, so a number or an array sent in a
         * JSON body keeps its type. The helpers below read values only through str.
         */
        final JsonObject params = new JsonObject();
        /**
         * Only the names of the uploaded parts are kept. editAvatar looks for "avatar", while the
         * feedback and comment endpoints only count them to build image paths.
         */
        final List<String> files = new ArrayList<>();

        /**
         * A missing key and a JSON null both give null, which need, integer, number and flag treat
         * as absent. An array or object comes back as its JSON text, so [1,2] gives "[1,2]".
         */
        String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /**
         * An empty string counts as missing too, so every required parameter fails the same way: a
         * 400 whose message ends with the key.
         */
        String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw new ApiError(400, "缺少參數：" + key);
            }
            return v;
        }

        /**
         * The text is parsed as a double and cut toward zero, so "3.9" gives 3 and "-1.5" gives
         * -1. Absent or empty gives def, and unparsable text gives a 400 rather than def.
         */
        int integer(String key, int def) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "參數格式不正確：" + key);
            }
        }

        /**
         * Same rules as integer without the truncation: absent or empty gives def, bad text gives
         * a 400.
         */
        double number(String key, double def) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "參數格式不正確：" + key);
            }
        }

        /**
         * Only "1" and "true" (in any case) count as set. Absent, "0", "yes" and anything else are
         * false.
         */
        boolean flag(String key) {
            String v = str(key);
            return "1".equals(v) || "true".equalsIgnoreCase(v);
        }

        /**
         * Accepts a real JSON array, a string holding one such as "[\"A1\",\"B2\"]", or a single
         * value, which becomes a one-item list. Absent or null gives an empty list.
         */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return out;
            }
            // Only strings starting with [ are parsed. If such a string is not valid JSON,
            // parseString throws Gson's JsonSyntaxException, not an ApiError.
            if (e.isJsonPrimitive() && e.getAsString().startsWith("[")) {
                e = com.google.gson.JsonParser.parseString(e.getAsString());
            }
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(x.getAsString());
                }
            } else {
                out.add(e.getAsString());
            }
            return out;
        }
    }

    /** An answer with an HTTP error status and the message the app shows. */
    static class ApiError extends RuntimeException {
        /**
         * Set at each throw site: 400 for bad input, 401 for a missing or stale login, 403 when a
         * rule forbids the action, and 404 for an unknown record or path.
         */
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * The seed object itself, not a copy, so the JsonObject passed in sees every change. Handlers
     * read and edit this tree in place, and call and page are synchronized so one request at a
     * time works on it.
     */
    private final JsonObject db;
    /** Codes sent by forget-password, by lower-case username. */
    private final Map<String, String> captchas = new HashMap<>();
    /**
     * One counter shared by newId, order ids, avatar paths, batch numbers and the password code.
     * It starts at 1000 on every construction, whatever ids the seed already holds.
     */
    private int nextId = 1000;

    Api(JsonObject seed) {
        this.db = seed;
    }

    // ================================================================ dispatch

    synchronized JsonObject call(Req r) {
        // Routes by exact path. Several paths share one handler, such as the v2 and try variants,
        // and a few are answered inline. Any path not listed ends in a 404.
        switch (r.path) {
            // ---- account (UserModel)
            case "/login": return login(r);
            case "/loginToken": return loginToken(r);
            case "/signUp": return signUp(r);
            case "/validate-reg-info": return validateRegInfo(r);
            case "/updateProfile": return updateProfile(r);
            // auth runs before the list is built, so a call without a valid login gets 401, not an
            // empty book.
            case "/getAddress": return addressList(auth(r));
            case "/updateAddress": return updateAddress(r);
            case "/deleteAddress": return deleteAddress(r);
            case "/pointDescribe": return pointDescribe(r);
            case "/redeemPoints": return redeemPoints(r);
            case "/edit-avatar": return editAvatar(r);
            case "/feedbackList": return feedbackList(r);
            case "/feedbackDetail": return feedbackDetail(r);
            case "/submitFeedback": return submitFeedback(r);
            case "/commentList": return commentList(r);
            case "/commentDetail": return commentDetail(r);
            case "/getCommentConfig": return commentConfig(r);
            case "/replyComment": return replyComment(r);
            case "/deleteReply": return deleteReply(r);
            case "/submitComment": return submitComment(r);
            case "/submitRecomment": return submitRecomment(r);
            case "/getNoti": return notiList(r);
            case "/readNoti": return readNoti(r);
            case "/get-system-notice": return systemNotice(r);
            // ---- password (SettingService)
            case "/forget-password": return forgetPassword(r);
            case "/update-password-captcha": return checkCaptcha(r);
            case "/update-password": return resetPassword(r);
            case "/simple-update-password": return simpleUpdatePassword(r);
            // ---- goods (GoodsModel)
            case "/getGoodsList": return goodsList(r);
            case "/getAvailGoodsList": return availGoodsList(r);
            case "/submitGoods": return submitGoods(r);
            case "/updateGoods": return updateGoods(r);
            case "/deleteGoods": return deleteGoods(r);
            case "/trial-volume": return trialVolume(r);
            case "/getDeliveryDetail": return deliveryDetail(r);
            case "/judgeDiscountCode": return judgeDiscountCode(r);
            case "/getConfirmCheckout": return confirmCheckoutPreview(r);
            case "/confirmCheckout": return confirmCheckout(r);
            // ---- shipping methods (JyMethodService)
            case "/select-order-method":
            case "/select-order-method-v2":
            case "/try-select-order-method":
                // These three paths read the order tree. query-order-method reads the query tree,
                // and the two are told apart by each method's kind field.
                return methodChildren(r, "order");
            case "/query-order-method": return methodChildren(r, "query");
            case "/order-method-list":
            case "/order-method-list-v2":
                return orderMethodList(r);
            case "/try-order-method-list": return tryOrderMethodList(r);
            case "/query-method-list": return queryMethodList(r);
            case "/order-method-detail":
            case "/order-method-detail-v2":
            case "/try-order-method-detail":
            case "/query-method-detail":
                return methodDetail(r);
            case "/last-order-info":
            case "/last-order-info-v2":
                return lastOrderInfo(r);
            // ---- orders (OrderModel)
            case "/getOrderList": return orderList(r);
            case "/getOrderDetail": return orderDetail(r);
            case "/cancelOrder": return orderCancel(r);
            case "/getOrderLogistic": return orderLogistic(r);
            case "/getLogisticsById": return logisticsById(r);
            case "/getOrderDeclareList": return declareList(r);
            case "/confirmOrderDeclare": return declareConfirm(r);
            // ---- coupons, ads (CouponModel)
            case "/getCouponList": return couponList(r);
            case "/getCouponNotGetCount": return couponNotGetCount(r);
            case "/receiveCoupon": return receiveCoupon(r);
            // startAd, adDialog and the region, country code and beginner guide paths below call
            // no auth, so they answer before login.
            case "/getAppStartAd": return startAd();
            case "/getAppAdDialog": return adDialog(r);
            // ---- members (MemberModel, MemberGiftCouponItemModel, SettingService vip orders)
            case "/memberDescription": auth(r); return copy(db.getAsJsonObject("member_description"));
            case "/getFAQ": return faq(r);
            case "/getMyTeamFAQ": auth(r); return result(null, db.get("team_faq"));
            case "/customerCardRewardSchedule": return rewardSchedule(r);
            case "/customerCardReg": return cardReg(r, "customer");
            case "/annualMembershipReg": return cardReg(r, "annual");
            case "/balanceRecharge": return cardReg(r, "recharge");
            // storedValue creates a zeroed card on the user when none exists, so even this read
            // adds stored_value to the stored user. copy then detaches the answer.
            case "/getStoredValue": return copy(storedValue(auth(r)));
            case "/confirmActivate": return confirmActivate(r);
            case "/getMemberConf": auth(r); return result(null, db.get("member_conf"));
            case "/getGiftTicketList": return giftTicketList(r);
            case "/getInventoryByTicket": return inventoryByTicket(r);
            case "/vip-select-goodslist": return vipGoodsList(r);
            case "/list-vip-server-order": return vipOrderList(r);
            case "/cancel-vip-server-order": return vipOrderCancel(r);
            case "/add-reject": return vipOrderAdd(r, "REJECT_ENTRY");
            case "/add-payonbehaf": return vipOrderAdd(r, "PAY_ON_BEHALF");
            case "/add-examine": return vipOrderAdd(r, "EXAMINE_GOODS");
            // ---- areas (MemberModel.getCityList, AddressService)
            case "/getAreaInfo": auth(r); return copy(db.getAsJsonObject("city_list"));
            case "/getAddressRegion": return result(null, db.get("regions"));
            case "/getCountryCode": return result(null, db.get("country_codes"));
            // ---- settings, referral, misc (SettingService)
            case "/getBeginnerGuide": return result(null, db.get("beginner_guide"));
            case "/getAppVersionInfo": auth(r); return result(null, db.get("versions"));
            case "/getAppCarousel": auth(r); return result(null, db.get("banners"));
            // The seeded contact goes into obj here and data is an empty array, the reverse of the
            // other result(null, ...) calls.
            case "/getIndexPhone": auth(r); return result(db.get("contact"), null);
            case "/shareQrCodeImgUrl": return shareImage(r);
            case "/referralDetail": return referralDetail(r);
            case "/referralStat": return referralStat(r);
            case "/bugRecord": return bugRecord(r);
            default:
                throw new ApiError(404, "找不到接口：" + r.path);
        }
    }

    // ================================================================ helpers

    private static JsonObject copy(JsonObject o) {
        // A seed key that is missing gives an empty object instead of null, so startAd and
        // adDialog always have an object to return or add to.
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** The ResultModel form used by the services. */
    private static JsonObject result(JsonElement obj, JsonElement data) {
        // A missing obj becomes JSON null and missing data an empty array, so all three fields are
        // always present. Both values are deep copies, so editing the answer leaves the store
        // alone.
        JsonObject out = new JsonObject();
        out.add("obj", obj == null ? JsonNull.INSTANCE : obj.deepCopy());
        out.add("data", data == null ? new JsonArray() : data.deepCopy());
        out.addProperty("pageSize", PAGE_SIZE);
        return out;
    }

    private static JsonObject message(String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("message", msg);
        return out;
    }

    /**
     * Creates an empty array under name on first use, so a seed without comments or vip_orders
     * still works and the first insert is stored in db.
     */
    private JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /**
     * Returns the live objects of the store, not copies. Callers edit them in place, for example
     * readNoti setting status, and pass them through arr or deepCopy before answering. Every
     * element must be a JSON object, or getAsJsonObject throws.
     */
    private static List<JsonObject> where(JsonArray arr, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * The first match in array order, or null. It still filters the whole array through where.
     */
    private static JsonObject first(JsonArray arr, Predicate<JsonObject> p) {
        List<JsonObject> l = where(arr, p);
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * An absent or null field gives "", never null, so a missing order_id reads as empty in
     * goodsOf. A number comes back as its text.
     */
    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * An absent field, null or "" gives 0. Other values are read as a double and truncated, so
     * "12" and 12.7 both give 12. Lookups use 0 as "none": a coupon with uid 0 is an offer.
     */
    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    private static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /**
     * Only true, "true" and 1 (as a number or text) count as true. A number stored as 1.0 prints
     * as "1.0" and so reads as false.
     */
    private static boolean b(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && (e.getAsString().equals("true") || e.getAsString().equals("1"));
    }

    /**
     * Deep-copies each object, so the answer can be serialized or changed without reaching the
     * store.
     */
    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static List<JsonObject> page(List<JsonObject> all, int pageIndex) {
        // pageIndex counts from 1, and anything below 1 counts as 1. With 23 items, page 3 starts
        // at 20 and holds 3, and page 4 starts at 30 and is empty. A pageIndex large enough to
        // wrap the product negative falls back to page 1 through Math.max.
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * PAGE_SIZE);
        // subList is a view of all, so callers copy it (arr) before answering.
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int pageCount(int n) {
        // Rounds up: 0 items give 0 pages, 10 give 1 and 11 give 2.
        return (n + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** The page pageIndex of the list under key, with count, pageCount and pageSize. */
    private static JsonObject paged(List<JsonObject> all, Req r, String key) {
        // count and pageCount describe the whole filtered list, while key holds only the requested
        // page.
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.addProperty("pageCount", pageCount(all.size()));
        out.addProperty("pageSize", PAGE_SIZE);
        out.add(key, arr(page(all, r.integer("pageIndex", 1))));
        return out;
    }

    private static String now() {
        // JVM-local time in one fixed, zero-padded format. Because this text sorts the same way as
        // time, orderList and ordersOf order records by plain string comparison of created_at.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private String newId(String prefix) {
        // The prefix plus the next counter value, e.g. "fb1000" and then "cm1001". The counter is
        // shared, so numbers differ across prefixes too.
        return prefix + (nextId++);
    }

    private static double money(double v) {
        // Rounds to cents through Math.round: 3.456 becomes 345.6, then 346, then 3.46. A double
        // such as 1.005 is slightly under its decimal value, so it becomes 100.4999… and rounds
        // down to 1.0.
        return Math.round(v * 100) / 100.0;
    }

    // ================================================================ users

    private JsonObject userByUid(int uid) {
        return first(table("users"), u -> i(u, "uid") == uid);
    }

    private JsonObject userByName(String name) {
        // A name matches either the username or the email, ignoring case, so login and
        // forget-password accept either. The first matching user wins.
        return first(table("users"), u -> s(u, "username").equalsIgnoreCase(name) || s(u, "email").equalsIgnoreCase(name));
    }

    /** The caller: uid and token from the query or body, else from the headers; 401 when they do not match. */
    private JsonObject auth(Req r) {
        // A query or body value wins over the header even when it is "", because only null falls
        // back. The empty value then fails the check below.
        String uid = r.str("uid") != null ? r.str("uid") : r.headerUid;
        String token = r.str("token") != null ? r.str("token") : r.headerToken;
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            throw new ApiError(401, "請先登入");
        }
        JsonObject user;
        // uid may arrive as "5" or "5.0", and both give 5. Text that is not a number is handled
        // like an unknown user.
        try {
            user = userByUid((int) Double.parseDouble(uid));
        } catch (NumberFormatException e) {
            user = null;
        }
        // The stored token is the one set by the latest login, so a new login ends older tokens. A
        // token emptied by resetPassword never matches, because empty tokens were refused above.
        if (user == null || !token.equals(s(user, "token"))) {
            throw new ApiError(401, "登入已過期，請重新登入");
        }
        return user;
    }

    /** The user as the app reads it: everything but the password and the address book. */
    private JsonObject publicUser(JsonObject user) {
        // Works on a deep copy, so the removals leave the stored user whole. referrer_uid and
        // consume_fee are dropped as well as the two fields the javadoc names.
        JsonObject u = user.deepCopy();
        u.remove("password");
        u.remove("addresses");
        u.remove("referrer_uid");
        u.remove("consume_fee");
        // count is worked out on each answer: the number of this user's notifications still at
        // status 0, the same test notiList uses for unread_count.
        u.addProperty("count", where(table("notis"), n -> i(n, "uid") == i(user, "uid") && i(n, "status") == 0).size());
        return u;
    }

    private JsonObject loginAnswer(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("user", publicUser(user));
        // Read from the stored user, so it is "" when the seed gives the user no route_android.
        out.addProperty("route_android", s(user, "route_android"));
        return out;
    }

    private JsonObject login(Req r) {
        // Thanks to short-circuiting, the password is only required once a user is found. An
        // unknown name gives the 401 even without a password, and a missing password for a known
        // user gives a 400.
        JsonObject user = userByName(r.need("username"));
        if (user == null || !s(user, "password").equals(r.need("password"))) {
            throw new ApiError(401, "用戶名或密碼錯誤");
        }
        // A new 32-character hex token (a random UUID without its dashes) is stored on the user at
        // each login, replacing the one auth checked before.
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return loginAnswer(user);
    }

    private JsonObject loginToken(Req r) {
        // Answers with the login shape for a valid uid and token and leaves the token unchanged.
        return loginAnswer(auth(r));
    }

    /** validate-reg-info: target 0 username, 1 email, 2 Taobao id, 3 referral code; count = users holding it. */
    private JsonObject validateRegInfo(Req r) {
        // The default -1 falls into the default branch, so a missing target gives the 400 below.
        int target = r.integer("target", -1);
        String value = r.need("value");
        String field;
        switch (target) {
            case 0: field = "username"; break;
            case 1: field = "email"; break;
            case 2: field = "tid"; break;
            case 3: field = "referral"; break;
            default: throw new ApiError(400, "未知的驗證項目");
        }
        // count 0 means the value is still free. The comparison ignores case, so "Tom" finds
        // "tom".
        int count = where(table("users"), u -> s(u, field).equalsIgnoreCase(value)).size();
        JsonObject obj = new JsonObject();
        obj.addProperty("target", target);
        obj.addProperty("count", count);
        return result(obj, null);
    }

    private JsonObject signUp(Req r) {
        String username = r.need("username");
        String email = r.need("email");
        String password = r.need("password");
        // An absent repassword gives null, which never equals the password, so it must be sent.
        if (!password.equals(r.str("repassword"))) {
            throw new ApiError(400, "兩次輸入的密碼不一致");
        }
        if (password.length() < 6) {
            throw new ApiError(400, "密碼至少 6 位");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "郵箱格式不正確");
        }
        // Both the new username and the email are checked against both the username and email
        // fields, so a username equal to someone's email is refused too.
        if (userByName(username) != null || userByName(email) != null) {
            throw new ApiError(400, "用戶名或郵箱已被註冊");
        }
        JsonObject referrer = null;
        String referral = r.str("referral");
        // An empty referral is the same as none. A non-empty one must equal some user's referral
        // code, ignoring case.
        if (referral != null && !referral.isEmpty()) {
            referrer = first(table("users"), u -> s(u, "referral").equalsIgnoreCase(referral));
            if (referrer == null) {
                throw new ApiError(400, "推薦碼不存在");
            }
        }
        // The new uid is one above the largest existing uid, not the user count: uids 1, 2 and 7
        // give 8.
        int uid = 0;
        for (JsonElement e : table("users")) {
            uid = Math.max(uid, i(e.getAsJsonObject(), "uid"));
        }
        // The first stored user supplies only placeOrderType. With an empty users table, get(0)
        // throws.
        JsonObject template = table("users").get(0).getAsJsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid + 1);
        user.addProperty("username", username);
        user.addProperty("name", username);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("tid", r.str("tid") == null ? "" : r.str("tid"));
        // The referral code and avatar path come from the uid: uid 8 gets "R8" and
        // /img/avatar/8.png.
        user.addProperty("referral", "R" + (uid + 1));
        user.addProperty("avatar", "/img/avatar/" + (uid + 1) + ".png");
        user.addProperty("sz_point", 0);
        user.addProperty("sz_dollar", 0);
        user.addProperty("sz_bean", 0);
        user.addProperty("level", 0);
        user.addProperty("level_name", "普通會員");
        user.addProperty("placeOrderType", i(template, "placeOrderType"));
        user.addProperty("register_at", now());
        user.addProperty("consume_fee", 0);
        user.add("addresses", new JsonArray());
        if (referrer != null) {
            // referrer_uid is what referred() follows for the referral screens.
            user.addProperty("referrer_uid", i(referrer, "uid"));
        }
        table("users").add(user);
        // The answer carries no user or token, so signing up does not log the user in.
        return message("註冊成功");
    }

    private JsonObject updateProfile(Req r) {
        JsonObject user = auth(r);
        // Only these four keys are taken, and each only when sent. Absent keys keep their stored
        // values.
        for (String key : new String[]{"name", "mobile", "email", "tid"}) {
            if (r.str(key) != null) {
                user.addProperty(key, r.str(key));
            }
        }
        return publicUser(user);
    }

    private JsonArray addresses(JsonObject user) {
        // Users seeded without a book get an empty one stored on them. The array returned is the
        // live one.
        if (!user.has("addresses")) {
            user.add("addresses", new JsonArray());
        }
        return user.getAsJsonArray("addresses");
    }

    private JsonObject addressList(JsonObject user) {
        JsonObject out = new JsonObject();
        // A copy, so the caller can't edit the book through the answer.
        out.add("address", addresses(user).deepCopy());
        return out;
    }

    /** index -1 (or past the end) adds an address; set_default moves it to the front. */
    private JsonObject updateAddress(Req r) {
        JsonObject user = auth(r);
        JsonArray list = addresses(user);
        int index = r.integer("index", -1);
        // A valid index edits that address in place. -1, a missing index or an out-of-range one
        // makes a new object, which is appended only after all its fields are set.
        JsonObject a = index >= 0 && index < list.size() ? list.get(index).getAsJsonObject() : new JsonObject();
        a.addProperty("recipient", r.need("recipient"));
        a.addProperty("mobile", r.need("mobile"));
        a.addProperty("address", r.need("address"));
        if (r.str("area_code") != null) {
            a.addProperty("mobile_code", r.str("area_code"));
            a.addProperty("country_code", r.str("area_code"));
        }
        // the address form reads the country code back from mobile_s ("852*91234567")
        a.addProperty("mobile_s", (r.str("area_code") == null ? "" : r.str("area_code") + "*") + r.need("mobile"));
        // For each of region, area and location that is sent, both the id and its looked-up name
        // are stored. An id with no match stores an empty name.
        for (String key : new String[]{"region", "area", "location"}) {
            if (r.str(key) != null) {
                a.addProperty(key, r.integer(key, 0));
                a.addProperty(key + "_name", regionName(key, r.integer(key, 0)));
            }
        }
        if (!(index >= 0 && index < list.size())) {
            list.add(a);
        }
        if (r.flag("set_default")) {
            // remove compares content, then a new array with a in front replaces the book: [A, B,
            // C] with C set as default becomes [C, A, B]. The first entry is the default that
            // methodChildren and orderMethodList use.
            list.remove(a);
            JsonArray reordered = new JsonArray();
            reordered.add(a);
            reordered.addAll(list);
            user.add("addresses", reordered);
        }
        return message("地址已保存");
    }

    private String regionName(String level, int id) {
        // Walks the regions → area → location tree and returns the first name whose id matches at
        // the requested level. Every region needs an area array and every area a location array,
        // or the loop meets null and throws.
        for (JsonElement re : table("regions")) {
            JsonObject region = re.getAsJsonObject();
            if (level.equals("region") && i(region, "id") == id) {
                return s(region, "name");
            }
            for (JsonElement ae : region.getAsJsonArray("area")) {
                JsonObject area = ae.getAsJsonObject();
                if (level.equals("area") && i(area, "id") == id) {
                    return s(area, "name");
                }
                for (JsonElement le : area.getAsJsonArray("location")) {
                    if (level.equals("location") && i(le.getAsJsonObject(), "id") == id) {
                        return s(le.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return "";
    }

    private JsonObject deleteAddress(Req r) {
        JsonObject user = auth(r);
        int index = r.integer("index", -1);
        JsonArray list = addresses(user);
        // A missing index (-1) and an out-of-range one both give 404. Removing shifts later
        // addresses down, so deleting index 0 makes the next address the default.
        if (index < 0 || index >= list.size()) {
            throw new ApiError(404, "地址不存在");
        }
        list.remove(index);
        return message("地址已刪除");
    }

    private JsonObject pointDescribe(Req r) {
        JsonObject user = auth(r);
        JsonObject obj = new JsonObject();
        // weight_per_point is read from the seed's points object. %s prints the double as Java
        // writes it, e.g. 0.5 or 1.0.
        double kg = d(db.getAsJsonObject("points"), "weight_per_point");
        obj.addProperty("message", String.format("您現有 %d 積分，每 1 積分可兌換 %s 公斤重量，每次可兌換 1、3 或 8 積分。", i(user, "sz_point"), kg));
        JsonObject out = new JsonObject();
        out.add("obj", obj);
        return out;
    }

    private JsonObject redeemPoints(Req r) {
        JsonObject user = auth(r);
        // the points screen redeems 1, 3 or 8 points at a time into weight
        int points = r.integer("points", 0);
        if (points != 1 && points != 3 && points != 8) {
            throw new ApiError(400, "每次只可兌換 1、3 或 8 積分");
        }
        if (points > i(user, "sz_point")) {
            throw new ApiError(400, "積分不足");
        }
        user.addProperty("sz_point", i(user, "sz_point") - points);
        // The weight added is points × weight_per_point, rounded to cents: with 0.5 kg per point,
        // redeeming 3 adds 1.5 to sz_weight.
        user.addProperty("sz_weight", money(d(user, "sz_weight") + points * d(db.getAsJsonObject("points"), "weight_per_point")));
        // Answers in the login shape so the app can replace its whole user, with the message added
        // beside it.
        JsonObject out = loginAnswer(user);
        out.addProperty("message", "兌換成功");
        return out;
    }

    private JsonObject editAvatar(Req r) {
        JsonObject user = auth(r);
        if (!r.files.contains("avatar")) {
            throw new ApiError(400, "請選擇頭像圖片");
        }
        // Only the part name was checked. The path is built from uid and the counter, e.g.
        // /img/avatar/5-1003.png, so each upload gets a new url.
        user.addProperty("avatar", "/img/avatar/" + i(user, "uid") + "-" + (nextId++) + ".png");
        JsonObject out = message("頭像已更新");
        out.addProperty("avatar", s(user, "avatar"));
        return out;
    }

    // ================================================================ feedback, comments, notifications

    private JsonObject feedbackList(Req r) {
        JsonObject user = auth(r);
        // The default -1 lists every status. Any other value lists only feedback with that status.
        int status = r.integer("status", -1);
        List<JsonObject> all = where(table("feedback"), f -> i(f, "uid") == i(user, "uid") && (status < 0 || i(f, "status") == status));
        return paged(all, r, "data");
    }

    private JsonObject feedbackDetail(Req r) {
        JsonObject user = auth(r);
        String id = r.need("_id");
        // Matched by _id and owner together, so another user's feedback id gives the same 404 as
        // an unknown one.
        JsonObject f = first(table("feedback"), x -> s(x, "_id").equals(id) && i(x, "uid") == i(user, "uid"));
        if (f == null) {
            throw new ApiError(404, "反饋不存在");
        }
        JsonObject out = new JsonObject();
        out.add("obj", f.deepCopy());
        return out;
    }

    private JsonObject submitFeedback(Req r) {
        JsonObject user = auth(r);
        String content = r.need("content");
        JsonObject f = new JsonObject();
        // The id is made first because the image paths below include it.
        f.addProperty("_id", newId("fb"));
        f.addProperty("uid", i(user, "uid"));
        f.addProperty("username", s(user, "username"));
        f.addProperty("content", content);
        f.addProperty("contact_way", r.str("contact_way") == null ? "" : r.str("contact_way"));
        f.addProperty("status", 0);
        f.addProperty("created_at", now());
        f.addProperty("updated_at", now());
        JsonArray images = new JsonArray();
        // One path per uploaded part whatever its name: two files give the suffixes -0 and -1.
        for (int k = 0; k < r.files.size(); k++) {
            images.add("/img/feedback/" + s(f, "_id") + "-" + k + ".png");
        }
        f.add("images", images);
        f.add("reply", new JsonArray());
        table("feedback").add(f);
        return message("反饋已提交");
    }

    /** A method's comments when tid is sent (the method's evaluation list), else the caller's own (Mine). */
    private JsonObject commentList(Req r) {
        JsonObject user = auth(r);
        int tid = r.integer("tid", -1);
        // A tid of -1 (absent) lists the caller's own comments. Any other tid lists every user's
        // comments on that method.
        List<JsonObject> all = where(table("comments"), c -> tid == -1 ? i(c, "uid") == i(user, "uid") : i(c, "tid") == tid);
        return paged(all, r, "data");
    }

    private JsonObject comment(String orderId) {
        // The one value is compared with both order_id and the comment's own _id, and the owner is
        // not checked. Callers that need the owner, such as submitRecomment, check it themselves.
        JsonObject c = first(table("comments"), x -> s(x, "order_id").equals(orderId) || s(x, "_id").equals(orderId));
        if (c == null) {
            throw new ApiError(404, "評論不存在");
        }
        return c;
    }

    private static JsonObject objAnswer(JsonObject o) {
        JsonObject out = new JsonObject();
        out.add("obj", o.deepCopy());
        return out;
    }

    private JsonObject commentDetail(Req r) {
        auth(r);
        // Any logged-in user can read any comment by its order id or _id.
        return objAnswer(comment(r.need("order_id")));
    }

    private JsonObject commentConfig(Req r) {
        JsonObject user = auth(r);
        String orderId = r.need("order_id");
        // ownOrder gives a 404 unless the order belongs to the caller.
        JsonObject order = ownOrder(user, orderId);
        JsonObject obj = new JsonObject();
        obj.addProperty("order_id", orderId);
        obj.addProperty("method_name", s(order, "delivery_method"));
        obj.add("five_star", db.get("comment_config").deepCopy());
        return objAnswer(obj);
    }

    private JsonObject replyComment(Req r) {
        JsonObject user = auth(r);
        JsonObject c = comment(r.need("order_id"));
        String content = r.need("reply_content");
        // The new reply_id is one above the highest present, so replies 1, 2 and 4 give 5. After
        // the highest is deleted its id can come back.
        int maxId = 0;
        for (JsonElement e : c.getAsJsonArray("reply")) {
            maxId = Math.max(maxId, i(e.getAsJsonObject(), "reply_id"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("reply_id", maxId + 1);
        reply.addProperty("type", 1);
        reply.addProperty("reply_name", s(user, "username"));
        reply.addProperty("avatar", s(user, "avatar"));
        reply.addProperty("reply_by", i(user, "uid"));
        reply.addProperty("reply_at", now());
        reply.addProperty("reply_to", r.str("reply_to") == null ? "" : r.str("reply_to"));
        reply.addProperty("reply_content", content);
        c.getAsJsonArray("reply").add(reply);
        return objAnswer(c);
    }

    private JsonObject deleteReply(Req r) {
        JsonObject user = auth(r);
        JsonObject c = comment(r.need("order_id"));
        int replyId = r.integer("reply_id", -1);
        JsonArray replies = c.getAsJsonArray("reply");
        for (int k = 0; k < replies.size(); k++) {
            JsonObject reply = replies.get(k).getAsJsonObject();
            if (i(reply, "reply_id") == replyId) {
                // Only the reply's author may delete it. An absent reply_id (-1) or an unknown one
                // ends in the 404 after the loop.
                if (i(reply, "reply_by") != i(user, "uid")) {
                    throw new ApiError(403, "只能刪除自己的回覆");
                }
                replies.remove(k);
                return objAnswer(c);
            }
        }
        throw new ApiError(404, "回覆不存在");
    }

    private JsonObject submitComment(Req r) {
        JsonObject user = auth(r);
        String orderId = r.need("order_id");
        JsonObject order = ownOrder(user, orderId);
        // Status 7 is the finished state, the same value orderList uses for type 3.
        if (i(order, "status") != 7) {
            throw new ApiError(400, "訂單完成後才能評價");
        }
        // One comment per order, checked across all users' comments.
        if (first(table("comments"), c -> s(c, "order_id").equals(orderId)) != null) {
            throw new ApiError(400, "此訂單已評價");
        }
        JsonObject c = new JsonObject();
        c.addProperty("_id", newId("cm"));
        c.addProperty("order_id", orderId);
        c.addProperty("uid", i(user, "uid"));
        c.addProperty("tid", i(order, "tid"));
        c.addProperty("username", s(user, "username"));
        c.addProperty("avatar", s(user, "avatar"));
        c.addProperty("comment_content", r.str("comment_content") == null ? "" : r.str("comment_content"));
        c.addProperty("level", r.integer("level", 1));
        c.addProperty("level_name", s(user, "level_name"));
        c.addProperty("method_name", s(order, "delivery_method"));
        c.addProperty("created_at", now());
        c.addProperty("updated_at", now());
        JsonArray images = new JsonArray();
        for (int k = 0; k < r.files.size(); k++) {
            images.add("/img/comment/" + s(c, "_id") + "-" + k + ".png");
        }
        c.add("images", images);
        c.add("re_images", new JsonArray());
        c.add("reply", new JsonArray());
        // five_star must be JSON text. It is parsed and stored as it comes, and text that isn't
        // JSON makes parseString throw.
        c.add("five_star", r.str("five_star") == null ? new JsonArray() : com.google.gson.JsonParser.parseString(r.str("five_star")));
        table("comments").add(c);
        // comment_status 1 marks the order as commented, and submitRecomment later sets 2.
        order.addProperty("comment_status", 1);
        return message("評價已提交");
    }

    private JsonObject submitRecomment(Req r) {
        JsonObject user = auth(r);
        JsonObject c = comment(r.need("order_id"));
        if (i(c, "uid") != i(user, "uid")) {
            throw new ApiError(403, "只能追評自己的評價");
        }
        // A follow-up replaces any earlier one: the text, its time and its image list are all
        // overwritten.
        c.addProperty("re_comment_content", r.need("re_comment_content"));
        c.addProperty("re_comment_at", now());
        JsonArray images = new JsonArray();
        for (int k = 0; k < r.files.size(); k++) {
            images.add("/img/comment/" + s(c, "_id") + "-re" + k + ".png");
        }
        c.add("re_images", images);
        // ownOrder finds the order through the comment's order_id and throws 404 if the caller no
        // longer owns it.
        ownOrder(user, s(c, "order_id")).addProperty("comment_status", 2);
        return message("追評已提交");
    }

    private JsonObject notiList(Req r) {
        JsonObject user = auth(r);
        // type 0 (the default) lists every type.
        int type = r.integer("type", 0);
        List<JsonObject> mine = where(table("notis"), n -> i(n, "uid") == i(user, "uid"));
        List<JsonObject> all = where(table("notis"), n -> i(n, "uid") == i(user, "uid") && (type == 0 || i(n, "type") == type));
        JsonObject out = paged(all, r, "noti");
        // Counts all of the user's unread notifications whatever the type filter, matching the
        // count publicUser sends.
        out.addProperty("unread_count", (int) mine.stream().filter(n -> i(n, "status") == 0).count());
        return out;
    }

    /** type 1 marks all read, otherwise the one noti_id. */
    private JsonObject readNoti(Req r) {
        JsonObject user = auth(r);
        int type = r.integer("type", 0);
        String id = r.str("noti_id");
        boolean found = false;
        // With type 1 every notification of the user is marked read and no id is needed. Otherwise
        // only the one with _id equal to noti_id is marked; an absent noti_id matches nothing and
        // gives 404.
        for (JsonObject n : where(table("notis"), n -> i(n, "uid") == i(user, "uid"))) {
            if (type == 1 || s(n, "_id").equals(id)) {
                n.addProperty("status", 1);
                found = true;
            }
        }
        if (!found && type != 1) {
            throw new ApiError(404, "訊息不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        // Counted again after the marks, so the app gets the new unread number.
        out.addProperty("unread_count", where(table("notis"), n -> i(n, "uid") == i(user, "uid") && i(n, "status") == 0).size());
        return out;
    }

    private JsonObject systemNotice(Req r) {
        auth(r);
        // System notices are shared by all users and hold no read state. paged copies them before
        // answering.
        List<JsonObject> all = where(table("system_notices"), n -> true);
        return paged(all, r, "noti");
    }

    // ================================================================ password

    private JsonObject forgetPassword(Req r) {
        // Trimmed here and in the next two steps, so spaces typed around a name don't matter.
        String name = r.need("username").trim();
        JsonObject user = userByName(name);
        if (user == null) {
            throw new ApiError(404, "帳號不存在");
        }
        // A six-digit code from the hash of the username joined with the counter, e.g. a hash of
        // 123456789 gives 456789, and %06d pads 42 to "000042". The counter changes each time, so
        // each request gives a new code.
        String code = String.format("%06d", Math.abs((s(user, "username") + nextId++).hashCode()) % 1000000);
        // Keyed by the stored username in lower case, so a request by email or in other case lands
        // on the same entry. A new request replaces the earlier code.
        captchas.put(s(user, "username").toLowerCase(Locale.ROOT), code);
        // no mail can be sent here: the code goes to the log
        System.out.println("backend replacement: password code for " + s(user, "username") + " is " + code);
        JsonObject obj = new JsonObject();
        obj.addProperty("username", s(user, "username"));
        return result(obj, null);
    }

    private JsonObject checkCaptcha(Req r) {
        JsonObject user = userByName(r.need("username").trim());
        String code = r.need("captcha").trim();
        // An unknown user and a wrong code give the same 400. The code is kept, so it can be
        // checked again until resetPassword clears it.
        if (user == null || !code.equals(captchas.get(s(user, "username").toLowerCase(Locale.ROOT)))) {
            throw new ApiError(400, "驗證碼不正確");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("username", s(user, "username"));
        // Stored on the user as the permission resetPassword requires. It is removed when the
        // password is set.
        user.addProperty("reset_allowed", true);
        return result(obj, null);
    }

    private JsonObject resetPassword(Req r) {
        JsonObject user = userByName(r.need("username").trim());
        // Only a user who passed checkCaptcha since the last reset gets past this.
        if (user == null || !b(user, "reset_allowed")) {
            throw new ApiError(403, "請先驗證郵箱驗證碼");
        }
        String password = r.need("password");
        if (password.length() < 6) {
            throw new ApiError(400, "密碼至少 6 位");
        }
        user.addProperty("password", password);
        // Clearing the flag and the code allows one reset per check. Emptying the token ends the
        // current login, because auth refuses empty tokens.
        user.remove("reset_allowed");
        user.addProperty("token", "");
        captchas.remove(s(user, "username").toLowerCase(Locale.ROOT));
        return result(null, null);
    }

    private JsonObject simpleUpdatePassword(Req r) {
        JsonObject user = auth(r);
        // The current password is checked before the new one's rules. The token stays, so the user
        // remains logged in.
        if (!s(user, "password").equals(r.need("current_password"))) {
            throw new ApiError(400, "當前密碼不正確");
        }
        String password = r.need("password");
        if (!password.equals(r.str("confirm_password"))) {
            throw new ApiError(400, "兩次輸入的密碼不一致");
        }
        if (password.length() < 6) {
            throw new ApiError(400, "密碼至少 6 位");
        }
        user.addProperty("password", password);
        return result(null, null);
    }

    // ================================================================ goods

    private List<JsonObject> goodsOf(JsonObject user) {
        // Only parcels not yet in an order: a missing order_id reads as "" through s, and
        // orderCancel removes the key to free a parcel again.
        return where(table("goods"), g -> i(g, "uid") == i(user, "uid") && s(g, "order_id").isEmpty());
    }

    private JsonObject goodsAnswer(List<JsonObject> list) {
        JsonObject out = new JsonObject();
        out.add("goods", arr(list));
        return out;
    }

    private JsonObject goodsList(Req r) {
        JsonObject user = auth(r);
        // is_arrived defaults to 1, so without it only arrived parcels come back. Any other value
        // lists the parcels still on the way.
        boolean arrived = r.integer("is_arrived", 1) == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goodsOf(user)) {
            if (b(g, "is_arrived") == arrived) {
                out.add(g);
            }
        }
        return goodsAnswer(out);
    }

    /** Arrived parcels not in an order; is_show=1 also lists the ones held back (held). */
    private JsonObject availGoodsList(Req r) {
        JsonObject user = auth(r);
        // Only the exact text "1" also shows parcels that updateGoods marked held through
        // reject_entry.
        boolean showAll = "1".equals(r.str("is_show"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goodsOf(user)) {
            if (b(g, "is_arrived") && (showAll || !b(g, "held"))) {
                out.add(g);
            }
        }
        return goodsAnswer(out);
    }

    private JsonObject ownGoods(JsonObject user, String id) {
        // Matched by id and owner, so another user's parcel id gives the same 404 as an unknown
        // one.
        JsonObject g = first(table("goods"), x -> s(x, "id").equals(id) && i(x, "uid") == i(user, "uid"));
        if (g == null) {
            throw new ApiError(404, "包裹不存在");
        }
        return g;
    }

    private JsonObject submitGoods(Req r) {
        JsonObject user = auth(r);
        String billcode = r.need("exp_num").trim();
        // The trimmed bill code is checked against every user's parcels, ignoring case, so a code
        // can be registered only once overall.
        if (first(table("goods"), g -> s(g, "billcode").equalsIgnoreCase(billcode)) != null) {
            throw new ApiError(400, "此快遞單號已登記");
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", newId("g"));
        // newId has already moved the counter, so id g1005 gets inAgent IN1006.
        g.addProperty("inAgent", "IN" + nextId);
        g.addProperty("uid", i(user, "uid"));
        g.addProperty("billcode", billcode);
        g.addProperty("subBillcode", billcode);
        g.addProperty("goodsName", r.need("exp_name"));
        g.addProperty("goodsLink", r.str("exp_link") == null ? "" : r.str("exp_link"));
        g.addProperty("goodsRemark", r.str("exp_remarks") == null ? "" : r.str("exp_remarks"));
        // New parcels start not arrived and with zero weights. In this class only
        // inventoryByTicket creates a parcel that has already arrived.
        g.addProperty("is_arrived", false);
        g.addProperty("created_at", now());
        g.addProperty("updated_at", now());
        g.addProperty("weight", 0);
        g.addProperty("dimWeight", 0);
        table("goods").add(g);
        JsonObject out = new JsonObject();
        out.addProperty("message", "包裹 " + billcode + " 已登記");
        return out;
    }

    private JsonObject updateGoods(Req r) {
        JsonObject user = auth(r);
        JsonObject g = ownGoods(user, r.need("_id"));
        if (r.str("goods_name") != null) {
            g.addProperty("goodsName", r.str("goods_name"));
        }
        if (r.str("goods_remark") != null) {
            g.addProperty("goodsRemark", r.str("goods_remark"));
        }
        // pay_on_behalf is stored whenever it is sent, so "0" clears it. reject_entry can set held
        // but never clears it.
        if (r.str("pay_on_behalf") != null) {
            g.addProperty("pay_on_behalf", r.flag("pay_on_behalf"));
        }
        if (r.flag("reject_entry")) {
            g.addProperty("held", true);
        }
        g.addProperty("updated_at", now());
        return message("包裹已更新");
    }

    private JsonObject deleteGoods(Req r) {
        JsonObject user = auth(r);
        JsonObject g = ownGoods(user, r.need("_id"));
        // Only parcels that have not arrived can be deleted. remove then takes this live object
        // out of the goods table.
        if (b(g, "is_arrived")) {
            throw new ApiError(400, "已到倉的包裹不能刪除");
        }
        table("goods").remove(g);
        return message("包裹已刪除");
    }

    private JsonObject trialVolume(Req r) {
        auth(r);
        JsonObject out = new JsonObject();
        out.add("data", db.get("trial_volume").deepCopy());
        return out;
    }

    private JsonObject deliveryDetail(Req r) {
        JsonObject user = auth(r);
        JsonObject out = addressList(user);
        JsonArray area = new JsonArray();
        // Only the top-level regions go out, with id and name; their areas and locations are left
        // out.
        for (JsonElement e : table("regions")) {
            JsonObject a = new JsonObject();
            a.addProperty("id", i(e.getAsJsonObject(), "id"));
            a.addProperty("name", s(e.getAsJsonObject(), "name"));
            area.add(a);
        }
        out.add("area", area);
        out.add("method", db.get("delivery_methods").deepCopy());
        return out;
    }

    private JsonObject discountCode(String code, int tid) {
        JsonObject c = first(table("discount_codes"), x -> s(x, "code").equalsIgnoreCase(code));
        // An unknown code and one with no uses left both give 400. A code with tid 0 fits every
        // method; otherwise the tid must match, so a tid-11 code sent with tid 12 is refused.
        if (c == null || i(c, "uses_left") <= 0) {
            throw new ApiError(400, "優惠碼無效或已用完");
        }
        if (i(c, "tid") != 0 && i(c, "tid") != tid) {
            throw new ApiError(400, "此優惠碼不適用於所選渠道");
        }
        return c;
    }

    private JsonObject judgeDiscountCode(Req r) {
        auth(r);
        // Only checks the code; a use is taken in confirmCheckout, which looks the code up by the
        // _id returned here.
        JsonObject c = discountCode(r.need("discount_code"), r.integer("tid", 0));
        JsonObject out = new JsonObject();
        out.addProperty("_id", s(c, "_id"));
        out.addProperty("discount_value", d(c, "discount_value"));
        return out;
    }

    // ================================================================ shipping methods and prices

    /** Children of _id (-1: the roots) in the tree of the given kind; obj is the parent. */
    private JsonObject methodChildren(Req r, String kind) {
        JsonObject user = auth(r);
        String id = r.need("_id");
        // Children are matched by their parent text. Roots carry parent "-1", which is accepted
        // below even though no method has that _id.
        List<JsonObject> children = where(table("methods"), m -> s(m, "kind").equals(kind) && s(m, "parent").equals(id));
        JsonObject parent = first(table("methods"), m -> s(m, "_id").equals(id));
        if (parent == null && !"-1".equals(id)) {
            throw new ApiError(404, "渠道不存在");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("_id", id);
        obj.addProperty("banner", parent == null ? "請選擇集運方式" : s(parent, "name"));
        // last used: the methods under _id of the user's latest orders, each with that order's line
        JsonArray history = new JsonArray();
        // For each of the user's orders on a leaf under id, newest first, the leaf is copied with
        // the line name in brackets plus the order's lid pair. findFirst().get() cannot fail,
        // since ordersOf keeps only orders whose tid is one of these leaves.
        List<JsonObject> leaves = leavesUnder(id, kind);
        for (JsonObject o : ordersOf(user, leaves)) {
            JsonObject m = leaves.stream().filter(x -> i(x, "tid") == i(o, "tid")).findFirst().get().deepCopy();
            JsonObject line = first(table("lines"), l -> i(l, "tid") == i(o, "tid") && s(l, "lid").equals(s(o, "lid")));
            m.addProperty("name", s(m, "name") + "（" + (line == null ? s(o, "delivery_method") : s(line, "name")) + "）");
            m.addProperty("html_name", s(m, "name"));
            m.addProperty("lid", s(o, "lid"));
            m.addProperty("lid_reserve", s(o, "lid_reserve"));
            // contains compares content, so the same method and line used twice appear once, and
            // the list stops at three entries.
            if (history.size() < 3 && !history.contains(m)) {
                history.add(m);
            }
        }
        obj.add("history_list", history);
        // the v2 screens show the default address (the first one) with the methods
        JsonArray book = addresses(user);
        // JSON null when the book is empty.
        obj.add("address", book.size() > 0 ? book.get(0).deepCopy() : JsonNull.INSTANCE);
        return result(obj, arr(children));
    }

    private List<JsonObject> linesOf(int tid) {
        return where(table("lines"), l -> i(l, "tid") == tid);
    }

    /** init_fee covers the first kg, kg_fee each further started kg. */
    private static double price(JsonObject line, double weight) {
        // The weight is rounded up to whole kg, at least 1. 0.3 kg pays init_fee only; 2.1 kg
        // counts as 3 and pays init_fee + 2 × kg_fee, e.g. 30 + 2 × 12 = 54.
        double kg = Math.max(1, Math.ceil(weight));
        return money(d(line, "init_fee") + (kg - 1) * d(line, "kg_fee"));
    }

    private double chargeableWeight(List<JsonObject> goods) {
        double w = 0;
        for (JsonObject g : goods) {
            // Each parcel counts at the larger of its real and dimensional weight: 1.2 real with
            // 2.0 dim plus 0.5 real with 0.3 dim gives 2.5.
            w += Math.max(d(g, "weight"), d(g, "dimWeight"));
        }
        return money(w);
    }

    private List<JsonObject> chosenGoods(JsonObject user, List<String> billcodes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goodsOf(user)) {
            // Keeps the user's arrived, unordered parcels whose subBillcode or billcode is in the
            // list. Codes that match nothing are skipped without error, and held parcels are
            // included.
            if (b(g, "is_arrived") && (billcodes.contains(s(g, "subBillcode")) || billcodes.contains(s(g, "billcode")))) {
                out.add(g);
            }
        }
        return out;
    }

    private JsonObject pricedLine(JsonObject line, double weight) {
        JsonObject o = line.deepCopy();
        o.addProperty("total_fee", price(line, weight));
        // details is dropped from the listed copy; methodDetail serves it.
        o.remove("details");
        // a hot line is taken with one of its reserve lines (reserve_lids) as lid_reserve
        JsonArray reserve = new JsonArray();
        // Each reserve entry pairs this line's tid and lid with the reserve line's lid and texts,
        // priced at this line's rates. Every lid listed must exist in lines, or s receives null
        // and throws.
        for (JsonElement lid : o.has("reserve_lids") ? o.getAsJsonArray("reserve_lids") : new JsonArray()) {
            JsonObject other = first(table("lines"), l -> s(l, "lid").equals(lid.getAsString()));
            JsonObject x = new JsonObject();
            x.addProperty("tid", i(line, "tid"));
            x.addProperty("lid", s(line, "lid"));
            x.addProperty("lid_reserve", s(other, "lid"));
            x.addProperty("name", s(other, "name"));
            x.addProperty("title", s(other, "title"));
            x.addProperty("address", s(other, "address"));
            x.addProperty("total_fee", price(line, weight));
            reserve.add(x);
        }
        o.remove("reserve_lids");
        o.add("reserve", reserve);
        return o;
    }

    private JsonObject orderMethodList(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> goods = chosenGoods(user, r.list("billcode"));
        if (goods.isEmpty()) {
            throw new ApiError(400, "請選擇已到倉的包裹");
        }
        double weight = chargeableWeight(goods);
        JsonArray data = new JsonArray();
        // the app sends the chosen method's _id (JyMethodService names it tid): its lines are listed
        for (JsonObject line : linesUnder(r.need("_id"))) {
            data.add(pricedLine(line, weight));
        }
        JsonArray list = addresses(user);
        // The default (first) address, with any address text the app sent written over it. With an
        // empty book it is an empty object.
        JsonObject address = list.size() > 0 ? list.get(0).getAsJsonObject().deepCopy() : new JsonObject();
        if (r.str("address") != null && !r.str("address").isEmpty()) {
            address.addProperty("address", r.str("address"));
        }
        return result(address, data);
    }

    private JsonObject tryOrderMethodList(Req r) {
        auth(r);
        double weight = r.number("weight", 0);
        // The weight is typed in rather than taken from parcels, so a missing weight or one of
        // zero or less gives 400.
        if (weight <= 0) {
            throw new ApiError(400, "請輸入重量");
        }
        JsonArray data = new JsonArray();
        for (JsonObject line : linesUnder(r.need("_id"))) {
            data.add(pricedLine(line, weight));
        }
        JsonObject out = result(null, data);
        // the trial screen shows a non-empty message as a reminder over the prices: there is none
        out.addProperty("message", "");
        return out;
    }

    /** The lines of a method the app sends by its _id (11, q11), or of every leaf method under a category (q1). */
    private List<JsonObject> linesUnder(String id) {
        // An unknown top id gives 404. A leaf gives the lines with its tid, and a has_child method
        // gathers the lines of every child at any depth, whatever the child's kind.
        JsonObject method = first(table("methods"), m -> s(m, "_id").equals(id));
        if (method == null) {
            throw new ApiError(404, "渠道不存在");
        }
        if (!b(method, "has_child")) {
            return linesOf(i(method, "tid"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : where(table("methods"), m -> s(m, "parent").equals(id))) {
            out.addAll(linesUnder(s(child, "_id")));
        }
        return out;
    }

    /** The methods of this kind with no children under _id (-1: the roots), at any depth. */
    private List<JsonObject> leavesUnder(String id, String kind) {
        List<JsonObject> out = new ArrayList<>();
        // Unlike linesUnder, this filters by kind at each level.
        for (JsonObject m : where(table("methods"), m -> s(m, "kind").equals(kind) && s(m, "parent").equals(id))) {
            if (b(m, "has_child")) {
                out.addAll(leavesUnder(s(m, "_id"), kind));
            } else {
                out.add(m);
            }
        }
        return out;
    }

    /** The user's orders (cancelled ones aside) on the lines of these methods, newest first. */
    private List<JsonObject> ordersOf(JsonObject user, List<JsonObject> methods) {
        // Status -3 is the cancelled state orderCancel sets. Orders are matched to methods by tid
        // alone.
        List<JsonObject> out = where(table("orders"), o -> i(o, "uid") == i(user, "uid") && i(o, "status") != -3
                && methods.stream().anyMatch(m -> i(m, "tid") == i(o, "tid")));
        // Newest first by comparing created_at text, which sorts as time in now()'s format.
        out.sort((x, y) -> s(y, "created_at").compareTo(s(x, "created_at")));
        return out;
    }

    private JsonObject queryMethodList(Req r) {
        auth(r);
        String keyword = r.str("keyword");
        JsonArray data = new JsonArray();
        for (JsonObject line : linesUnder(r.need("_id"))) {
            // The keyword is a case-sensitive substring of name, address or title. Absent or ""
            // lists every line. Prices are for 1 kg, as no weight is known here.
            if (keyword == null || s(line, "name").contains(keyword) || s(line, "address").contains(keyword) || s(line, "title").contains(keyword)) {
                data.add(pricedLine(line, 1));
            }
        }
        return result(null, data);
    }

    private JsonObject methodDetail(Req r) {
        auth(r);
        int tid = r.integer("tid", 0);
        String lid = r.str("lid");
        // Without lid, the first line stored for the tid is shown.
        JsonObject line = first(table("lines"), l -> i(l, "tid") == tid && (lid == null || s(l, "lid").equals(lid)));
        if (line == null) {
            throw new ApiError(404, "渠道不存在");
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("name", s(line, "name"));
        obj.addProperty("sub_name", s(line, "title"));
        JsonArray data = line.getAsJsonArray("details").deepCopy();
        JsonObject fee = new JsonObject();
        fee.addProperty("title", "收費");
        // The rates are printed with two decimals after the line's own detail entries.
        fee.addProperty("desc", String.format("首重 1 公斤 %.2f 元，續重每公斤 %.2f 元", d(line, "init_fee"), d(line, "kg_fee")));
        data.add(fee);
        return result(obj, data);
    }

    /** The method, line and address of the user's last order in the category _id (v2: any; tid 0 when there is none). */
    private JsonObject lastOrderInfo(Req r) {
        JsonObject user = auth(r);
        // An absent or empty _id means all roots, so the latest order on any order-kind method is
        // used.
        String category = r.str("_id") == null || r.str("_id").isEmpty() ? "-1" : r.str("_id");
        List<JsonObject> orders = ordersOf(user, leavesUnder(category, "order"));
        JsonObject obj = new JsonObject();
        if (orders.isEmpty()) {
            // tid 0 tells the app there is no earlier order, and no other fields are sent.
            obj.addProperty("tid", 0);
            return result(obj, null);
        }
        JsonObject last = orders.get(0);
        JsonObject line = first(table("lines"), l -> i(l, "tid") == i(last, "tid") && s(l, "lid").equals(s(last, "lid")));
        // Only keys the order has are copied, so missing ones are left out rather than sent empty.
        for (String key : new String[]{"tid", "lid", "lid_reserve", "recipient", "mobile", "address", "region", "region_name", "area", "area_name", "location", "location_name"}) {
            if (last.has(key)) {
                obj.add(key, last.get(key).deepCopy());
            }
        }
        // When no line matches the order's tid and lid, the name stored on the order is used and
        // title and method_tip are empty.
        obj.addProperty("name", line == null ? s(last, "delivery_method") : s(line, "name"));
        obj.addProperty("title", line == null ? "" : s(line, "title"));
        obj.addProperty("method_tip", line == null ? "" : s(line, "method_tip"));
        obj.addProperty("require_address", true);
        return result(obj, null);
    }

    // ================================================================ checkout

    private JsonObject lineOf(Req r) {
        // delivery_method is read first, with tid only as its default, so delivery_method wins
        // when both are sent. An absent or empty lid takes the first line of that tid.
        int tid = r.integer("delivery_method", r.integer("tid", 0));
        String lid = r.str("lid");
        JsonObject line = first(table("lines"), l -> i(l, "tid") == tid && (lid == null || lid.isEmpty() || s(l, "lid").equals(lid)));
        if (line == null) {
            throw new ApiError(400, "請選擇集運渠道");
        }
        return line;
    }

    private List<JsonObject> usableCoupons(JsonObject user, double fee) {
        List<JsonObject> out = new ArrayList<>();
        // Only the user's own coupons with status 1, which confirmCheckout changes to 2 on use.
        // canUse is true when unlimited or the fee reaches limit: limit 50 and fee 48 give false
        // with the tip.
        for (JsonObject c : where(table("coupons"), c -> i(c, "uid") == i(user, "uid") && i(c, "status") == 1)) {
            JsonObject x = c.deepCopy();
            boolean can = b(c, "unlimited") || fee >= d(c, "limit");
            x.addProperty("canUse", can);
            x.addProperty("not_use_tip", can ? "" : String.format("滿 %.0f 元可用", d(c, "limit")));
            out.add(x);
        }
        return out;
    }

    private JsonObject confirmCheckoutPreview(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> goods = chosenGoods(user, r.list("billcode"));
        if (goods.isEmpty()) {
            throw new ApiError(400, "請選擇已到倉的包裹");
        }
        JsonObject line = lineOf(r);
        double weight = chargeableWeight(goods);
        // real_weight is the sum of actual weights, while weight is the chargeable one that sets
        // the price.
        double real = 0;
        for (JsonObject g : goods) {
            real += d(g, "weight");
        }
        double fee = price(line, weight);
        JsonObject out = new JsonObject();
        out.add("items", arr(goods));
        out.addProperty("weight", weight);
        out.addProperty("real_weight", money(real));
        out.addProperty("actual_weight", weight);
        out.addProperty("init_fee", d(line, "init_fee"));
        out.addProperty("kg_fee", d(line, "kg_fee"));
        out.addProperty("kg_fee_discount", d(line, "kg_fee"));
        // The part of the price above the first kg: a price of 54 with init_fee 30 gives 24.
        out.addProperty("additional_fee", money(fee - d(line, "init_fee")));
        out.addProperty("price", fee);
        out.addProperty("total_price", fee);
        // The preview applies no discount, so price, total_price and the rate are all the
        // undiscounted fee.
        out.addProperty("discount_rate", 1);
        out.addProperty("exchange_rate_cny_hkd", d(db.getAsJsonObject("points"), "exchange_rate_cny_hkd"));
        out.addProperty("delivery_method_name", s(line, "name"));
        // The address fields only echo what the app sent, which may be null.
        out.addProperty("recipient", r.str("recipient"));
        out.addProperty("mobile", r.str("mobile"));
        out.addProperty("address", r.str("address"));
        out.addProperty("address_key", r.integer("address_choice", 0));
        out.addProperty("avail_points", i(user, "sz_point"));
        // Beans are truncated to a whole number for display.
        out.addProperty("avail_beans", (int) d(user, "sz_bean"));
        // the stored-value card: the full account pays any fee, the kg account only a line's further kg
        out.addProperty("balance_full", d(storedValue(user), "balance_full"));
        out.addProperty("balance_kg", d(storedValue(user), "balance_kg"));
        // 1 when the line charges for further kg, the only part the kg account may pay.
        out.addProperty("deduct_kg", d(line, "kg_fee") > 0 ? 1 : 0);
        out.addProperty("is_discount_code", 1);
        out.addProperty("use_discount", true);
        out.add("coupon", arr(usableCoupons(user, fee)));
        out.add("over_weight_coupon", new JsonArray());
        out.add("over_length_coupon", new JsonArray());
        return out;
    }

    /** Makes an order from the chosen parcels, the line, address, coupon, points, beans and discount code. */
    private JsonObject confirmCheckout(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> goods = chosenGoods(user, r.list("billcode"));
        if (goods.isEmpty()) {
            throw new ApiError(400, "請選擇已到倉的包裹");
        }
        JsonObject line = lineOf(r);
        String recipient = r.need("recipient");
        String mobile = r.need("mobile");
        String address = r.need("address");
        double weight = chargeableWeight(goods);
        double fee = price(line, weight);
        double discount = 0;
        String couponId = r.str("coupon");
        JsonObject coupon = null;
        // -1, empty or absent means no coupon. It may be named by _id or id, and it must be the
        // caller's with status 1.
        if (couponId != null && !couponId.equals("-1") && !couponId.isEmpty()) {
            coupon = first(table("coupons"), c -> (s(c, "_id").equals(couponId) || s(c, "id").equals(couponId)) && i(c, "uid") == i(user, "uid"));
            if (coupon == null || i(coupon, "status") != 1) {
                throw new ApiError(400, "優惠券不可用");
            }
            // The same limit test that usableCoupons shows as canUse.
            if (!b(coupon, "unlimited") && fee < d(coupon, "limit")) {
                throw new ApiError(400, String.format("滿 %.0f 元可用", d(coupon, "limit")));
            }
            discount += d(coupon, "discount");
        }
        JsonObject code = null;
        String codeId = r.str("discount_code_id");
        if (codeId != null && !codeId.isEmpty()) {
            // Looked up by _id, as judgeDiscountCode returned it; here only uses_left is checked.
            code = first(table("discount_codes"), c -> s(c, "_id").equals(codeId));
            if (code == null || i(code, "uses_left") <= 0) {
                throw new ApiError(400, "優惠碼無效或已用完");
            }
            discount += d(code, "discount_value");
        }
        int points = r.integer("use_point", 0);
        if (points > i(user, "sz_point")) {
            throw new ApiError(400, "積分不足");
        }
        double beans = r.number("bean", 0);
        if (beans > d(user, "sz_bean")) {
            throw new ApiError(400, "豆不足");
        }
        int pointsPerDollar = i(db.getAsJsonObject("points"), "points_per_dollar");
        // Points become money at points_per_dollar: 250 points at 100 per dollar take 2.5 off.
        // Beans count one-for-one as money.
        discount += points / (double) pointsPerDollar + beans;
        JsonObject sv = storedValue(user);
        Map<String, Double> card = new HashMap<>();
        // Each card account may pay up to its balance, rounded to cents. The amounts are only
        // recorded here and taken further down.
        for (String account : new String[]{"full", "kg"}) {
            double used = money(r.number("balance_" + account, 0));
            if (used < 0 || used > d(sv, "balance_" + account)) {
                throw new ApiError(400, "儲值卡餘額不足");
            }
            card.put(account, used);
            discount += used;
        }
        // Every check is done before this point and nothing is changed before it, so any 400 above
        // leaves the store as it was. pay never goes below zero: fee 54 with a 10 coupon and 50
        // from the card gives 0.
        double pay = money(Math.max(0, fee - discount));

        if (coupon != null) {
            coupon.addProperty("status", 2);
        }
        if (code != null) {
            // One use of the discount code is taken per order.
            code.addProperty("uses_left", i(code, "uses_left") - 1);
        }
        user.addProperty("sz_point", i(user, "sz_point") - points);
        user.addProperty("sz_bean", money(d(user, "sz_bean") - beans));
        // "SZ", six date digits and the counter, so ids made on one day differ only in their last
        // part.
        String orderId = "SZ" + new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date()) + (nextId++);
        // Each used account loses the amount from its balance, adds it to consume_, and gets a
        // negative record that names the order.
        for (Map.Entry<String, Double> used : card.entrySet()) {
            if (used.getValue() > 0) {
                String account = used.getKey();
                sv.addProperty("balance_" + account, money(d(sv, "balance_" + account) - used.getValue()));
                sv.addProperty("consume_" + account, money(d(sv, "consume_" + account) + used.getValue()));
                JsonObject rec = new JsonObject();
                rec.addProperty("_id", newId("r"));
                rec.addProperty("recharge_platform", "訂單抵扣");
                rec.addProperty("pay_channel", orderId);
                rec.addProperty("pay_method", "order");
                rec.addProperty("recharge_fee", -used.getValue());
                rec.addProperty("account_fee", -used.getValue());
                rec.addProperty("recharge_at", now());
                sv.getAsJsonArray("record_" + account).add(rec);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("uid", i(user, "uid"));
        order.addProperty("tid", i(line, "tid"));
        order.addProperty("lid", s(line, "lid"));
        order.addProperty("lid_reserve", r.str("lid_reserve") == null ? "" : r.str("lid_reserve"));
        order.addProperty("method", i(line, "method"));
        order.addProperty("delivery_method", s(line, "name"));
        order.addProperty("recipient", recipient);
        order.addProperty("mobile", mobile);
        order.addProperty("address", address);
        // Always stored: a region, area or location not sent is stored as 0, with a name only if
        // some entry has id 0.
        for (String key : new String[]{"region", "area", "location"}) {
            order.addProperty(key, r.integer(key, 0));
            order.addProperty(key + "_name", regionName(key, r.integer(key, 0)));
        }
        order.addProperty("client_remarks", r.str("client_remarks") == null ? "" : r.str("client_remarks"));
        order.addProperty("status", 0);
        order.addProperty("status_desc", "待付款");
        order.addProperty("is_paid", pay == 0);
        // is_cancel true is what orderCancel requires, and an unpaid order at status 0 can be
        // cancelled.
        order.addProperty("is_cancel", true);
        order.addProperty("weight_fee", fee);
        order.addProperty("pay_now_fee", pay);
        order.addProperty("payment_link", "/payment/page?order_id=" + orderId);
        order.addProperty("created_at", now());
        order.addProperty("ordered_at", now());
        order.addProperty("current_time", now());
        order.addProperty("interval_time", 1800);
        order.addProperty("payment", r.str("payment") == null ? "" : r.str("payment"));
        order.add("items", arr(goods));
        order.add("logistics", new JsonArray());
        order.add("declare_list", new JsonArray());
        // An order fully covered by deductions is paid at once and moves to status 1, so
        // orderCancel refuses it.
        if (pay == 0) {
            order.addProperty("status", 1);
            order.addProperty("status_desc", "已付款，處理中");
        }
        table("orders").add(order);
        // Setting order_id takes the parcels out of goodsOf, so they can't be ordered twice.
        for (JsonObject g : goods) {
            g.addProperty("order_id", orderId);
        }
        JsonObject out = new JsonObject();
        for (String key : new String[]{"order_id", "created_at", "recipient", "mobile", "address", "pay_now_fee", "payment_link", "current_time", "interval_time"}) {
            // Only these fields go back, read from a copy of the stored order.
            out.add(key, orderView(order).get(key));
        }
        out.addProperty("international", i(line, "method") == 2 ? 1 : 0);
        // is_jump is true only when something is left to pay.
        out.addProperty("is_jump", pay > 0);
        out.addProperty("tid_tip", s(line, "method_tip"));
        out.addProperty("message", "下單成功");
        return out;
    }

    // ================================================================ orders

    private JsonObject ownOrder(JsonObject user, String orderId) {
        // Matched by order_id and owner, so another user's order gives the same 404 as an unknown
        // one.
        JsonObject o = first(table("orders"), x -> s(x, "order_id").equals(orderId) && i(x, "uid") == i(user, "uid"));
        if (o == null) {
            throw new ApiError(404, "訂單不存在");
        }
        return o;
    }

    private static JsonObject orderView(JsonObject o) {
        // logistics and declare_list are left out of the copy; orderLogistic, logisticsById and
        // declareList serve them.
        JsonObject v = o.deepCopy();
        v.remove("logistics");
        v.remove("declare_list");
        return v;
    }

    /** type: 0 all, 1 unpaid, 2 in progress, 3 finished, 4 cancelled; newest first. */
    private JsonObject orderList(Req r) {
        JsonObject user = auth(r);
        int type = r.integer("type", 0);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : where(table("orders"), x -> i(x, "uid") == i(user, "uid"))) {
            int st = i(o, "status");
            boolean match;
            switch (type) {
                // Unpaid means not paid and status from -2 up to 6. In progress means paid and
                // status 1 to 6. Finished is 7 and cancelled -3, and any other type lists all
                // orders.
                case 1: match = !b(o, "is_paid") && st >= -2 && st != -3 && st < 7; break;
                case 2: match = b(o, "is_paid") && st >= 1 && st < 7; break;
                case 3: match = st == 7; break;
                case 4: match = st == -3; break;
                default: match = true;
            }
            if (match) {
                all.add(orderView(o));
            }
        }
        // Newest first by created_at text, before paging.
        all.sort((x, y) -> s(y, "created_at").compareTo(s(x, "created_at")));
        JsonObject out = new JsonObject();
        // Unlike paged, no count or pageCount is sent here.
        out.addProperty("pageSize", PAGE_SIZE);
        out.add("order", arr(page(all, r.integer("pageIndex", 1))));
        return out;
    }

    private JsonObject orderDetail(Req r) {
        JsonObject user = auth(r);
        JsonObject v = orderView(ownOrder(user, r.need("order_id")));
        // Set to the present time on each read; the stored order keeps the value set when it was
        // made.
        v.addProperty("current_time", now());
        return v;
    }

    private JsonObject orderCancel(Req r) {
        JsonObject user = auth(r);
        JsonObject o = ownOrder(user, r.need("order_id"));
        // Only an unpaid, cancellable, not yet cancelled order can be cancelled. Cancelling turns
        // is_cancel off and frees its parcels by removing their order_id.
        if (!b(o, "is_cancel") || b(o, "is_paid") || i(o, "status") == -3) {
            throw new ApiError(400, "此訂單不能取消");
        }
        o.addProperty("status", -3);
        o.addProperty("status_desc", "已取消");
        o.addProperty("is_cancel", false);
        for (JsonObject g : where(table("goods"), g -> s(g, "order_id").equals(s(o, "order_id")))) {
            g.remove("order_id");
        }
        return message("訂單已取消");
    }

    /** LogisticProgress: one entry per order, its steps newest first. */
    private JsonObject orderLogistic(Req r) {
        JsonObject user = auth(r);
        String id = r.need("order_id");
        // The id may be the order's own id or its delivery_billcode.
        JsonObject o = first(table("orders"), x -> i(x, "uid") == i(user, "uid")
                && (s(x, "order_id").equals(id) || s(x, "delivery_billcode").equals(id)));
        if (o == null) {
            throw new ApiError(404, "查無此單號的物流信息");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("sub_order_id", s(o, "order_id"));
        entry.add("logistics", o.getAsJsonArray("logistics").deepCopy());
        JsonArray data = new JsonArray();
        data.add(entry);
        JsonObject out = new JsonObject();
        out.addProperty("desc", s(o, "status_desc"));
        out.add("data", data);
        return out;
    }

    private JsonObject logisticsById(Req r) {
        JsonObject user = auth(r);
        JsonObject o = ownOrder(user, r.need("order_id"));
        JsonObject obj = new JsonObject();
        obj.addProperty("content", s(o, "status_desc"));
        // result deep-copies the logistics array, so the store is not exposed.
        return result(obj, o.getAsJsonArray("logistics"));
    }

    private JsonObject declareList(Req r) {
        JsonObject user = auth(r);
        JsonObject o = ownOrder(user, r.need("order_id"));
        JsonObject out = new JsonObject();
        out.add("declareList", o.getAsJsonArray("declare_list").deepCopy());
        return out;
    }

    private JsonObject declareConfirm(Req r) {
        JsonObject user = auth(r);
        String id = r.need("_id");
        // Searches the declare lists of all the user's orders. A declaration already at status 1
        // can't be confirmed twice.
        for (JsonObject o : where(table("orders"), x -> i(x, "uid") == i(user, "uid"))) {
            for (JsonElement e : o.getAsJsonArray("declare_list")) {
                JsonObject dcl = e.getAsJsonObject();
                if (s(dcl, "_id").equals(id)) {
                    if (i(dcl, "status") == 1) {
                        throw new ApiError(400, "此申報已確認");
                    }
                    dcl.addProperty("status", 1);
                    return message("申報信息已確認");
                }
            }
        }
        throw new ApiError(404, "申報信息不存在");
    }

    // ================================================================ coupons, ads

    private JsonObject couponList(Req r) {
        JsonObject user = auth(r);
        String status = r.str("status");
        // The user's own coupons plus the offers (uid 0) not yet received. status, when sent, is
        // compared as text, so "1" matches a stored 1.
        List<JsonObject> list = where(table("coupons"), c -> (i(c, "uid") == i(user, "uid") || i(c, "uid") == 0 && !claimed(user, c))
                && (status == null || s(c, "status").equals(status)));
        JsonObject out = new JsonObject();
        out.add("coupon", arr(list));
        return out;
    }

    /** A coupon with uid 0 is offered to everyone until received; receiving copies it to the user. */
    private boolean claimed(JsonObject user, JsonObject offer) {
        // An offer counts as received when the user holds a coupon whose from is the offer's _id.
        return first(table("coupons"), c -> i(c, "uid") == i(user, "uid") && s(c, "from").equals(s(offer, "_id"))) != null;
    }

    private JsonObject couponNotGetCount(Req r) {
        JsonObject user = auth(r);
        JsonObject out = new JsonObject();
        out.addProperty("count", where(table("coupons"), c -> i(c, "uid") == 0 && !claimed(user, c)).size());
        return out;
    }

    private JsonObject receiveCoupon(Req r) {
        JsonObject user = auth(r);
        String id = r.need("_id");
        // Only offers (uid 0) can be received; a user's own coupon id gives 404.
        JsonObject offer = first(table("coupons"), c -> s(c, "_id").equals(id) && i(c, "uid") == 0);
        if (offer == null) {
            throw new ApiError(404, "優惠券不存在");
        }
        if (claimed(user, offer)) {
            throw new ApiError(400, "已領取過此優惠券");
        }
        // The copy gets one new id in both _id and id, plus the owner, status 1 and from, which
        // claimed then finds. The offer stays for other users.
        JsonObject mine = offer.deepCopy();
        String newId = newId("cp");
        mine.addProperty("_id", newId);
        mine.addProperty("id", newId);
        mine.addProperty("uid", i(user, "uid"));
        mine.addProperty("status", 1);
        mine.addProperty("from", id);
        table("coupons").add(mine);
        return message("領取成功");
    }

    private JsonObject startAd() {
        return copy(db.getAsJsonObject("start_ad"));
    }

    /** The app loads the advert dialog's image as it comes, so its path is made a full url of this server. */
    private JsonObject adDialog(Req r) {
        JsonObject ad = copy(db.getAsJsonObject("ad_dialog"));
        ad.addProperty("imageUrl", r.base + "/" + s(ad, "imageUrl"));
        return ad;
    }

    // ================================================================ members

    private JsonObject faq(Req r) {
        auth(r);
        String type = r.need("type");
        // type is compared as text here, while confirmActivate compares the faq type as a number.
        JsonObject f = first(table("faq"), x -> s(x, "type").equals(type));
        if (f == null) {
            throw new ApiError(404, "沒有此會員類型");
        }
        return objAnswer(f);
    }

    private JsonObject rewardSchedule(Req r) {
        JsonObject user = auth(r);
        int type = r.integer("type", 0);
        JsonArray data = new JsonArray();
        for (JsonObject t : where(table("reward_schedule"), x -> i(x, "card_type") == type)) {
            JsonObject x = t.deepCopy();
            for (JsonElement te : x.getAsJsonArray("task")) {
                JsonObject task = te.getAsJsonObject();
                // Progress compares the user's consume_fee with each task's require: 120 of 300
                // gives "120/300" and 40.0 percent, 500 of 300 gives "300/300" and 100, and a
                // require of 0 counts as done.
                double need = d(task, "require");
                double have = d(user, "consume_fee");
                task.addProperty("current_require", String.format("%.0f/%.0f", Math.min(have, need), need));
                task.addProperty("percent", need == 0 ? 100 : money(Math.min(100, have * 100 / need)));
            }
            // 1 when the user holds an active privilege of this card type.
            x.addProperty("status", hasPrivilege(user, type) ? 1 : 0);
            data.add(x);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    /** A card (customer card, annual membership or recharge) by card_no + password, used once. */
    private JsonObject cardReg(Req r, String kind) {
        JsonObject user = auth(r);
        String no = r.need("card_no").trim();
        String password = r.need("password").trim();
        // Found by kind and card number, then the trimmed password must match. An unknown card and
        // a wrong password give the same 400.
        JsonObject card = first(table("cards"), c -> s(c, "kind").equals(kind) && s(c, "card_no").equals(no));
        if (card == null || !s(card, "password").equals(password)) {
            throw new ApiError(400, "卡號或密碼不正確");
        }
        if (b(card, "used")) {
            throw new ApiError(400, "此卡已被使用");
        }
        // An annual card also needs a member_conf entry whose conf_id equals the sent type.
        JsonObject conf = kind.equals("annual") ? first(db.getAsJsonArray("member_conf"), c -> i(c, "conf_id") == r.integer("type", 0)) : null;
        if (kind.equals("annual") && conf == null) {
            throw new ApiError(404, "沒有此會員級別");
        }
        // From here the card is used up and cannot be registered again.
        card.addProperty("used", true);
        card.addProperty("used_by", i(user, "uid"));
        if (kind.equals("recharge")) {
            // type 0 recharges the full (all-shop) account, 1 the kg (continued) account
            String account = r.integer("type", 0) == 0 ? "full" : "kg";
            JsonObject sv = storedValue(user);
            for (String f : new String[]{"account_", "balance_", "total_"}) {
                // The card's value is added to account_, balance_ and total_ of the chosen account
                // alike: a 100 card on a balance of 20 gives 120.
                sv.addProperty(f + account, d(sv, f + account) + d(card, "value"));
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("_id", newId("r"));
            rec.addProperty("card_id", no);
            rec.addProperty("recharge_platform", "儲值卡");
            rec.addProperty("pay_channel", no);
            rec.addProperty("pay_method", "card");
            rec.addProperty("recharge_fee", d(card, "value"));
            rec.addProperty("account_fee", d(card, "value"));
            rec.addProperty("recharge_rate", 1);
            rec.addProperty("freeze", 0);
            rec.addProperty("recharge_type", r.integer("type", 0));
            rec.addProperty("recharge_at", now());
            sv.getAsJsonArray("record_" + account).add(rec);
        } else {
            // A customer or annual card sets the user's level from the card and adds an active
            // privilege.
            user.addProperty("level", i(card, "level"));
            user.addProperty("level_name", s(card, "level_name"));
            JsonObject privilege = new JsonObject();
            privilege.addProperty("_id", newId("p"));
            // the customer card form sends the privilege type; the annual form sends the member_conf conf_id
            privilege.addProperty("type", kind.equals("annual") ? i(card, "privilege_type") : r.integer("type", 0));
            privilege.addProperty("uid", i(user, "uid"));
            privilege.addProperty("username", s(user, "username"));
            privilege.addProperty("reward_name", s(card, "level_name"));
            privilege.addProperty("reward_level", i(card, "level"));
            privilege.addProperty("card_price", d(card, "price"));
            privilege.addProperty("status", 1);
            privilege.addProperty("start_time", now().substring(0, 10));
            // The end date is the start date's month and day one year later, made by adding 1 to
            // the year text.
            privilege.addProperty("end_time", (Integer.parseInt(now().substring(0, 4)) + 1) + now().substring(4, 10));
            privilege.add("method_type", new JsonArray());
            // A missing privilege field, or one that is not an array, is replaced by an empty
            // array.
            if (!user.has("privilege") || !user.get("privilege").isJsonArray()) {
                user.add("privilege", new JsonArray());
            }
            user.getAsJsonArray("privilege").add(privilege);
            // Only annual cards find a conf, and its copy, with the dates added, replaces
            // member_info.
            if (conf != null) {
                JsonObject info = conf.deepCopy();
                info.addProperty("str_start_time", s(privilege, "start_time"));
                info.addProperty("str_end_time", s(privilege, "end_time"));
                user.add("member_info", info);
            }
        }
        JsonObject out = publicUser(user);
        out.addProperty("message", "開通成功");
        return out;
    }

    /** The user's stored-value card: full and kg accounts (StoredValue's fields), kept on the user. */
    private JsonObject storedValue(JsonObject user) {
        // Made once per user, with all five fields of both accounts at 0 and empty record lists,
        // and stored on the user, so later calls return the same live object.
        if (!user.has("stored_value")) {
            JsonObject sv = new JsonObject();
            for (String account : new String[]{"full", "kg"}) {
                for (String f : new String[]{"account_", "balance_", "freeze_", "consume_", "total_"}) {
                    sv.addProperty(f + account, 0);
                }
                sv.add("record_" + account, new JsonArray());
            }
            user.add("stored_value", sv);
        }
        return user.getAsJsonObject("stored_value");
    }

    private JsonObject confirmActivate(Req r) {
        JsonObject user = auth(r);
        int type = r.integer("type", 0);
        JsonObject f = first(table("faq"), x -> i(x, "type") == type);
        if (f == null) {
            throw new ApiError(404, "沒有此會員類型");
        }
        // "" opens the card form, "confirm" asks first (another membership is held), "alert" only tells
        JsonObject out = new JsonObject();
        // The checks run in order: an active privilege of this type gives "alert", any other
        // privilege gives "confirm", and none gives "".
        if (hasPrivilege(user, type)) {
            out.addProperty("type", "alert");
            out.addProperty("message", "您已開通" + s(f, "reward_name") + "，無需重複激活。");
        } else if (user.has("privilege") && user.get("privilege").isJsonArray() && user.getAsJsonArray("privilege").size() > 0) {
            out.addProperty("type", "confirm");
            out.addProperty("message", "您已是" + s(user, "level_name") + "，確定要激活" + s(f, "reward_name") + "嗎？");
        } else {
            out.addProperty("type", "");
            out.addProperty("message", "");
        }
        return out;
    }

    private static boolean hasPrivilege(JsonObject user, int type) {
        if (!user.has("privilege") || !user.get("privilege").isJsonArray()) {
            return false;
        }
        for (JsonElement e : user.getAsJsonArray("privilege")) {
            // Only entries with status 1 count, so a privilege with another status does not block
            // a new one.
            if (i(e.getAsJsonObject(), "type") == type && i(e.getAsJsonObject(), "status") == 1) {
                return true;
            }
        }
        return false;
    }

    /** status: 0 unreceived, 1 next period, 2 used, 3 outdated. */
    private JsonObject giftTicketList(Req r) {
        JsonObject user = auth(r);
        // The default 0 lists tickets not yet received.
        int status = r.integer("status", 0);
        List<JsonObject> all = where(table("gift_tickets"), t -> i(t, "uid") == i(user, "uid") && i(t, "status") == status);
        return paged(all, r, "data");
    }

    /**
     * Receives the gift of a ticket (the chosen category when the ticket offers several): the gift
     * goes to the user's goods list, and the ticket is claimed for this month (status 1), or used
     * up after its times (status 2).
     */
    private JsonObject inventoryByTicket(Req r) {
        JsonObject user = auth(r);
        String id = r.need("ticket_id");
        JsonObject t = first(table("gift_tickets"), x -> s(x, "_id").equals(id) && i(x, "uid") == i(user, "uid"));
        if (t == null) {
            throw new ApiError(404, "禮券不存在");
        }
        // The status must be 0 and times must remain. After one claim the status is 1 or 2, so
        // this path refuses the ticket until its status is 0 again.
        if (i(t, "status") != 0 || i(t, "current_times") >= i(t, "times")) {
            throw new ApiError(400, "此禮券不能領取");
        }
        JsonObject gift = t;
        String category = r.str("category");
        // A ticket with an info list needs the chosen category. Without one, the ticket itself
        // supplies the name and per_weight.
        if (t.has("info") && t.getAsJsonArray("info").size() > 0) {
            gift = first(t.getAsJsonArray("info"), x -> s(x, "category").equals(category));
            if (gift == null) {
                throw new ApiError(400, "請選擇一件禮品");
            }
        }
        t.addProperty("current_times", i(t, "current_times") + 1);
        // With times 3, the first claim sets current_times 1 and status 1, and the third sets 3
        // and status 2.
        t.addProperty("status", i(t, "current_times") >= i(t, "times") ? 2 : 1);
        t.addProperty("updated_at", now());
        // The gift becomes a parcel that has already arrived, with bill code "GIFT" plus its id
        // and per_weight as both real and dimensional weight, so it can be ordered at once.
        JsonObject g = new JsonObject();
        String gid = newId("g");
        g.addProperty("id", gid);
        g.addProperty("uid", i(user, "uid"));
        g.addProperty("billcode", "GIFT" + gid);
        g.addProperty("subBillcode", "GIFT" + gid);
        g.addProperty("goodsName", s(gift, "name"));
        g.addProperty("goodsRemark", s(t, "event_name"));
        g.addProperty("is_arrived", true);
        g.addProperty("arrivedAt", now());
        g.addProperty("created_at", now());
        g.addProperty("updated_at", now());
        g.addProperty("weight", d(gift, "per_weight"));
        g.addProperty("dimWeight", d(gift, "per_weight"));
        g.addProperty("category", s(gift, "category"));
        g.addProperty("inAgent", "");
        g.addProperty("is_gift", 1);
        g.addProperty("is_optional", 1);
        g.addProperty("ignore_weight", 0);
        g.addProperty("money", 0);
        table("goods").add(g);
        return message("領取成功");
    }

    /** The parcels a service applies to: reject and pay on behalf before arrival (as updateGoods takes them), examine after. */
    private JsonObject vipGoodsList(Req r) {
        JsonObject user = auth(r);
        // EXAMINE_GOODS lists arrived parcels and every other type lists those not yet arrived. A
        // missing server_type gives 400.
        boolean arrived = r.need("server_type").equals("EXAMINE_GOODS");
        JsonArray data = new JsonArray();
        for (JsonObject g : goodsOf(user)) {
            if (b(g, "is_arrived") == arrived) {
                data.add(g.deepCopy());
            }
        }
        return result(null, data);
    }

    private JsonObject vipOrderList(Req r) {
        JsonObject user = auth(r);
        String type = r.need("server_type");
        // The default -1 lists every status.
        int status = r.integer("server_status", -1);
        List<JsonObject> all = where(table("vip_orders"), o -> i(o, "uid") == i(user, "uid") && s(o, "server_type").equals(type)
                && (status < 0 || i(o, "server_status") == status));
        // Only the page is sent, with no count.
        return result(null, arr(page(all, r.integer("pageIndex", 1))));
    }

    private JsonObject vipOrderCancel(Req r) {
        JsonObject user = auth(r);
        String id = r.need("_id");
        JsonObject o = first(table("vip_orders"), x -> s(x, "id").equals(id) && i(x, "uid") == i(user, "uid"));
        if (o == null) {
            throw new ApiError(404, "申請不存在");
        }
        // Only a request still at status 0 can be cancelled. Cancelling sets 2 and gives back one
        // use, never below 0, when the member service is still held.
        if (i(o, "server_status") != 0) {
            throw new ApiError(400, "此申請已處理，不能取消");
        }
        o.addProperty("server_status", 2);
        o.addProperty("status_desc", "已取消");
        // cancelling gives the use of the member service back
        JsonObject item = memberItem(user, s(o, "server_type"));
        if (item != null) {
            item.addProperty("used_times", Math.max(0, i(item, "used_times") - 1));
        }
        return result(null, null);
    }

    /** The user's member service (member_info item) of this server_type, or null. */
    private static JsonObject memberItem(JsonObject user, String type) {
        if (!user.has("member_info") || !user.getAsJsonObject("member_info").has("items")) {
            return null;
        }
        // The service is matched by its name against server_type, and only entries with status 1
        // count.
        return first(user.getAsJsonObject("member_info").getAsJsonArray("items"), x -> s(x, "name").equals(type) && i(x, "status") == 1);
    }

    /**
     * A service request (reject / pay on behalf / examine), if the user's membership holds the
     * service with uses left: on a parcel chosen by _id, or on a bill code typed in (may not have arrived).
     */
    private JsonObject vipOrderAdd(Req r, String type) {
        JsonObject user = auth(r);
        JsonObject item = memberItem(user, type);
        if (item == null) {
            throw new ApiError(403, "您的會員不包含此權益");
        }
        // The number of uses left is checked before any parcel lookup.
        if (i(item, "used_times") >= i(item, "times")) {
            throw new ApiError(400, "此權益次數已用完");
        }
        String id = r.str("_id");
        // sub_billcode is required whenever billcode is absent, even when _id is sent.
        String billcode = r.str("billcode") != null ? r.str("billcode") : r.need("sub_billcode");
        // A non-empty _id selects the parcel by id; otherwise the bill code may match either code
        // field. Both ways, only the caller's parcels are searched.
        JsonObject g = first(table("goods"), x -> i(x, "uid") == i(user, "uid") && (id != null && !id.isEmpty() ? s(x, "id").equals(id)
                : s(x, "billcode").equals(billcode) || s(x, "subBillcode").equals(billcode)));
        if (g == null && id != null && !id.isEmpty()) {
            throw new ApiError(404, "包裹不存在");
        }
        // An unknown bill code gets an object holding only that code, so subBillcode, inAgent and
        // goodsName come out as "".
        if (g == null) {
            g = new JsonObject();
            g.addProperty("billcode", billcode);
        }
        // The use is counted when the request is made, and vipOrderCancel gives it back.
        item.addProperty("used_times", i(item, "used_times") + 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", newId("v"));
        o.addProperty("uid", i(user, "uid"));
        o.addProperty("server_type", type);
        o.addProperty("server_status", 0);
        o.addProperty("status_desc", "處理中");
        // newId has already moved the counter, so id v1010 gets batch B1011.
        o.addProperty("batch_number", "B" + nextId);
        o.addProperty("billcode", s(g, "billcode"));
        o.addProperty("subBillcode", s(g, "subBillcode"));
        o.addProperty("goodsName", r.str("goods_name") == null ? s(g, "goodsName") : r.str("goods_name"));
        o.addProperty("goodsRemark", r.str("remark") == null ? "" : r.str("remark"));
        o.addProperty("goods_price", r.number("goods_price", 0));
        o.addProperty("created_at", now());
        JsonObject label = new JsonObject();
        label.addProperty("in_billcode", s(g, "inAgent"));
        label.addProperty("billcode", s(g, "billcode"));
        label.addProperty("sub_billcode", s(g, "subBillcode"));
        JsonArray labels = new JsonArray();
        labels.add(label);
        o.add("billcode_label", labels);
        table("vip_orders").add(o);
        return result(null, null);
    }

    // ================================================================ referral, share, misc

    private JsonObject shareImage(Req r) {
        JsonObject user = auth(r);
        JsonObject obj = new JsonObject();
        // A relative path with no leading slash, built from the event and the uid.
        obj.addProperty("img_url", "img/share/" + r.need("event") + "-" + i(user, "uid") + ".png");
        return result(obj, null);
    }

    private List<JsonObject> referred(JsonObject user) {
        // Only direct referrals: users whose referrer_uid is this user's uid.
        return where(table("users"), u -> i(u, "referrer_uid") == i(user, "uid"));
    }

    private JsonObject referralDetail(Req r) {
        JsonObject user = auth(r);
        int rewardPct = i(db.getAsJsonObject("points"), "referral_reward_percent");
        List<JsonObject> rows = new ArrayList<>();
        double totalFee = 0, totalBean = 0;
        // type 0: the users this user referred; type 1: the users those referred in turn
        List<JsonObject> fans = referred(user);
        if (r.integer("type", 0) == 1) {
            List<JsonObject> next = new ArrayList<>();
            fans.forEach(f -> next.addAll(referred(f)));
            fans = next;
        }
        for (JsonObject u : fans) {
            JsonObject row = new JsonObject();
            row.addProperty("avatar", s(u, "avatar"));
            row.addProperty("username", s(u, "username"));
            // The username of whoever referred this row's user, which for type 0 is the caller.
            row.addProperty("referral_username", s(first(table("users"), x -> i(x, "uid") == i(u, "referrer_uid")), "username"));
            row.addProperty("register_at", s(u, "register_at"));
            row.addProperty("consume_fee", d(u, "consume_fee"));
            // bean is consume_fee × percent / 100 in cents, and the row shows it rounded to whole
            // beans. The total adds cent values and rounds once, so three rows of 16.67 show 17
            // each while the total shows 50.
            double bean = money(d(u, "consume_fee") * rewardPct / 100);
            row.addProperty("reward_bean", Math.round(bean));
            totalFee += d(u, "consume_fee");
            totalBean += bean;
            rows.add(row);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("consume_fee_total", money(totalFee));
        obj.addProperty("reward_bean_total", Math.round(totalBean));
        // Totals cover all rows, while the data holds only the requested page.
        return result(obj, arr(page(rows, r.integer("pageIndex", 1))));
    }

    private JsonObject referralStat(Req r) {
        JsonObject user = auth(r);
        List<JsonObject> team = referred(user);
        double achievement = 0;
        int jy = 0;
        // achievement sums every direct referral's spending, and jy counts those who spent more
        // than 0.
        for (JsonObject u : team) {
            achievement += d(u, "consume_fee");
            if (d(u, "consume_fee") > 0) {
                jy++;
            }
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("referral_count", team.size());
        obj.addProperty("jy_count", jy);
        obj.addProperty("team_achievement", money(achievement));
        return result(obj, db.get("team_banners"));
    }

    private JsonObject bugRecord(Req r) {
        // Needs no login. Every sent parameter is kept with a time, and the table grows with each
        // call.
        JsonObject rec = r.params.deepCopy();
        rec.addProperty("at", now());
        table("bug_records").add(rec);
        return message("已記錄");
    }

    // ================================================================ pages

    /** The HTML pages the web views open, or null when the path is not a page. */
    synchronized String page(Req r) {
        // Checks run in order: seeded pages keyed by exact path, the payment paths, then
        // notification pages. null means none matched.
        JsonObject pages = db.getAsJsonObject("pages");
        String p = r.path;
        if (pages.has(p)) {
            return html(s(pages.getAsJsonObject(p), "title"), s(pages.getAsJsonObject(p), "body"));
        }
        if (p.equals("/payment/post") || p.equals("/payment/page")) {
            // the payment screen posts token, uid, pay_type and order_id; the page link carries order_id.
            // A billing stand-in: no payment service is here, the order stays unpaid.
            String orderId = r.str("order_id");
            // The order is found by order_id alone, without a login or owner check.
            JsonObject o = orderId == null ? null : first(table("orders"), x -> s(x, "order_id").equals(orderId));
            if (o == null) {
                return html("付款", "<p>找不到訂單。</p>");
            }
            if (b(o, "is_paid")) {
                return html("付款", "<p>訂單 " + orderId + " 已付款。</p><p><a href='/payment/result?order_id=" + orderId + "'>查看結果</a></p>");
            }
            // The amount is pay_now_fee with two decimals. The form posts to /payment/finish,
            // which only reports the order's state.
            return html("付款", String.format("<p>訂單 %s</p><p>應付：%.2f 元</p>"
                    + "<p>此處沒有付款服務，訂單不會被標記為已付款。</p><form method='post' action='/payment/finish'><input type='hidden' name='order_id' value='%s'>"
                    + "<button type='submit'>確認付款</button></form><p><a href='/payment/return?order_id=%s'>返回</a></p>",
                    orderId, d(o, "pay_now_fee"), orderId, orderId));
        }
        if (p.equals("/payment/finish") || p.equals("/payment/result") || p.equals("/payment/return")) {
            // a billing stand-in: no payment service is here, so posting the form pays nothing
            String orderId = r.str("order_id");
            JsonObject o = orderId == null ? null : first(table("orders"), x -> s(x, "order_id").equals(orderId));
            // Reports whether the order is paid as stored. Nothing on these paths sets is_paid.
            String state = o == null ? "找不到訂單" : b(o, "is_paid") ? "付款成功" : "未付款";
            return html("付款結果", "<p>" + state + "</p><p><a href='/payment/result?order_id=" + (orderId == null ? "" : orderId) + "'>查看結果</a></p>");
        }
        if (p.startsWith("/noti/")) {
            // "/noti/abc" gives the id "abc": a personal notification by _id, otherwise a system
            // notice whose url ends with "/noti/abc".
            String id = p.substring(6);
            JsonObject n = first(table("notis"), x -> s(x, "_id").equals(id));
            if (n == null) {
                JsonObject sys = first(table("system_notices"), x -> s(x, "url").endsWith("/noti/" + id));
                return sys == null ? html("訊息", "<p>訊息不存在。</p>") : html(s(sys, "title"), "<p>" + s(sys, "title") + "</p>");
            }
            return html(s(n, "title"), "<p>" + s(n, "content") + "</p>");
        }
        return null;
    }

    private static String html(String title, String body) {
        // The title is used both in the head and as the page heading, and the viewport tag fits
        // the page to a phone's width.
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
