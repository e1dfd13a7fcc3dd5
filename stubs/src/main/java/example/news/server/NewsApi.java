/*
 * The endpoints of the replacement inews backend (see NewsServer): news lists, galleries, comments, red packets,
 * reading tasks, account, withdrawals, masters and banners, on state kept in memory.
 * It also stands in for WeChat's sign-in service (api.weixin.qq.com): /sns/oauth2/access_token and /sns/userinfo.
 */
package example.news.server;

import example.news.server.NewsServer.ApiError;
import example.news.server.NewsServer.Call;
import example.news.server.NewsServer.User;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Serves the app's backend routes and answers two WeChat sign-in calls in WeChat's own JSON shape.
 * Its lists, items, comments, praise sets and WeChat tokens live in fields of this object, so they
 * last only as long as it does. The WeChat part accepts any code and ignores the appid, secret and
 * grant_type parameters, which WeChat's real endpoint checks.
 */
final class NewsApi {

    static final int PAGE_SIZE = 10;
    static final int PAGES = 3;
    static final double NEW_USER_PACKET = 1.01;
    static final long GRAB_INTERVAL_MILLIS = 4 * 60 * 60 * 1000L;

    private final NewsServer server;
    private final Random random = new Random();
    /** "type/cate" → 那个话题的全部条目，新的在前 */
    private final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    /** id → 条目，详情页由它生成 */
    private final Map<Integer, Map<String, Object>> items = new HashMap<>();
    /** 已经拿过第一页的 "设备/type/cate"：再要第一页就是刷新 */
    private final Set<String> refreshed = new HashSet<>();
    /** 作品 "cate/id" → 它的评论 */
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();
    /** 评论 id → 赞过它的用户 */
    private final Map<Integer, Set<Integer>> praisers = new HashMap<>();
    /** 微信 access_token → openid */
    private final Map<String, String> weixinTokens = new HashMap<>();
    private int nextId = 1;

    NewsApi(NewsServer server) {
        this.server = server;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static int intParam(Call call, String name) {
        try {
            return (int) Double.parseDouble(call.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "bad " + name);
        }
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String today() {
        return day(System.currentTimeMillis());
    }

    /** 一个话题的条目：第一次要时生成，之后不变 */
    private List<Map<String, Object>> list(String type, String cate) {
        String key = type + "/" + cate;
        List<Map<String, Object>> items = lists.get(key);
        if (items == null) {
            items = new ArrayList<>();
            for (int i = 0; i < PAGE_SIZE * PAGES; i++) {
                items.add(item(type, cate, i));
            }
            lists.put(key, items);
        }
        return items;
    }

    private Map<String, Object> item(String tab, String cate, int i) {
        int id = nextId++;
        String type = tab.equals("article") || cate.startsWith("article") ? "article"
                : cate.startsWith("video") ? "video" : tab.equals("image") || cate.startsWith("image") ? "image" : "joke";
        boolean gif = cate.contains("gif");
        String style = type.equals("article") ? new String[]{"no_image", "one_image", "three_image"}[i % 3]
                : type.equals("joke") ? "no_image" : i % 2 == 0 ? "big_image" : "small_image";
        String base = "http://test.news.example";
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (int k = 0; k < (style.equals("three_image") ? 3 : 1); k++) {
            imgs.add(map("imgUrl", base + "/img/" + id + "_" + k + ".jpg"));
        }
        Map<String, Object> data = map("id", id, "cate", type.equals("image") ? (gif ? "gif" : "img") : cate,
                "url", base + "/yuedu/details/" + type + "/" + id + ".html", "title", type + " " + cate + " " + id,
                "author", "作者" + (id % 7), "hotTag", i % 4 == 0 ? 1 : 0, "gifTag", gif ? 1 : 0, "commentCount", 0,
                "click", String.valueOf(100 + id * 13), "imgs", imgs, "videoImg", base + "/img/" + id + "_v.jpg",
                "duration", String.format("%02d:%02d", id % 10, id % 60), "jokeContent", "段子 " + id,
                "jokeHotComments", Collections.singletonList(map("content", "神评论 " + id)), "jokeThumbs", String.valueOf(id * 3));
        items.put(id, data);
        return map("type", type, "cate", cate, "style", style, "data", data);
    }

    /** 条目的详情页；没有这个条目时 null（404） */
    private NewsServer.Raw page(Call call) {
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        Map<String, Object> item = name.matches("\\d+\\.html") ? items.get(Integer.valueOf(name.substring(0, name.length() - 5))) : null;
        if (item == null) {
            return null;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + item.get("title") + "</title></head><body><h1>"
                + item.get("title") + "</h1><p>" + item.get("author") + "</p><p>" + item.get("jokeContent") + "</p></body></html>";
        return new NewsServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** 图片：它生成的一张小图，颜色随路径不同 */
    private static NewsServer.Raw picture(Call call) {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(call.path.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 64, 48);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, call.path.endsWith(".png") ? "png" : "jpg", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new NewsServer.Raw(call.path.endsWith(".png") ? "image/png" : "image/jpeg", bytes.toByteArray());
    }

    private List<Map<String, Object>> commentsOf(Call call) {
        String key = call.param("cate") + "/" + call.param("id");
        List<Map<String, Object>> list = comments.get(key);
        if (list == null) {
            list = new ArrayList<>();
            comments.put(key, list);
        }
        return list;
    }

    private static NewsServer.Raw weixin(Map<String, Object> json) {
        return new NewsServer.Raw("application/json; charset=utf-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> replies(Map<String, Object> comment) {
        return (List<Map<String, Object>>) comment.get("subComments");
    }

    /** 还在继续的连续签到天数：最后一次领取在今天或昨天，否则 0 */
    private static int signDaysGoing(User user, long now) {
        String lastDay = user.lastGrabMillis == 0 ? "" : day(user.lastGrabMillis);
        return lastDay.equals(day(now)) || lastDay.equals(day(now - 86400000L)) ? user.signDays : 0;
    }

    /** 评论或回复的副本，isPraised 是对问的用户而言 */
    private Map<String, Object> praisedBy(User user, Map<String, Object> stored) {
        Map<String, Object> comment = new LinkedHashMap<>(stored);
        comment.put("isPraised", user != null && praisers(comment.get("id")).contains(user.id));
        return comment;
    }

    /** 赞过这条评论的用户 */
    private Set<Integer> praisers(Object commentId) {
        Set<Integer> users = praisers.get(commentId);
        if (users == null) {
            users = new HashSet<>();
            praisers.put((Integer) commentId, users);
        }
        return users;
    }

    /** 连续阅读：今天往前连续有阅读的天数；新手任务按注册后的第几天 */
    private static final class ReadTasks {
        final User user;

        ReadTasks(User user) {
            this.user = user;
        }

        int streak() {
            int days = 0;
            long day = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            while (user.readDays.containsKey(format.format(new Date(day - days * 86400000L)))) {
                days++;
            }
            return days;
        }

        Map<String, Object> toJson() {
            int streak = streak();
            int[] days = {1, 3, 6, 9, 12, 15, 18, 21, 30};
            Map<String, Object> json = new LinkedHashMap<>();
            boolean newUser = user.readDays.size() <= 7;
            json.put("userTaskType", newUser ? (streak == user.readDays.size() ? 1 : 2) : 4);
            for (int i = 0; i < days.length; i++) {
                json.put("task_1000" + (i + 1), map("money", days[i] * 0.1, "isFinished", streak >= days[i]));
            }
            for (int i = 1; i <= 7; i++) {
                json.put("task_10101" + i, map("money", 0.2, "isFinished", user.readDays.size() >= i));
            }
            List<Map<String, Object>> history = new ArrayList<>();
            for (Map.Entry<String, Integer> day : user.readDays.entrySet()) {
                history.add(map("date", day.getKey(), "amount", day.getValue()));
            }
            json.put("history", history);
            return json;
        }
    }

    void routes() {
        // 列表：按 type、cate 分页
        server.on("POST", "/yuedu/api/list", call -> {
            List<Map<String, Object>> items = list(call.param("type"), call.param("cate"));
            int page = Math.max(1, intParam(call, "page"));
            if (page == 1 && !refreshed.add(call.param("device_id") + "/" + call.param("type") + "/" + call.param("cate"))) {
                // 刷新：这台设备还没有的新条目
                List<Map<String, Object>> fresh = new ArrayList<>();
                for (int i = 0; i < PAGE_SIZE; i++) {
                    fresh.add(item(call.param("type"), call.param("cate"), i));
                }
                return fresh;
            }
            int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
            return new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
        });
        server.under("GET", "/yuedu/details/", this::page);
        server.under("GET", "/img/", NewsApi::picture);
        // E15 图集
        NewsServer.Endpoint gallery = call -> {
            int id = intParam(call, "id");
            boolean gif = call.path.endsWith("gif");
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (int k = 0; k < 3; k++) {
                imgs.add(map("imageUrl", "http://test.news.example/img/" + id + "_" + k + ".jpg",
                        "thumbnailUrl", "http://test.news.example/img/" + id + "_" + k + "_s.jpg"));
            }
            return map("id", id, "type", gif ? "gif" : "img", "title", "图集 " + id,
                    "url", "http://test.news.example/yuedu/details/image/" + id + ".html",
                    "nextId", id + 1, "nextIdType", gif ? "gif" : "img", "imgs", imgs);
        };
        server.on("GET", "/yuedu/api/img", gallery);
        server.on("GET", "/yuedu/api/gif", gallery);
        // E16 点击数
        server.on("PUT", "/yuedu/count/clickcount", call -> new HashMap<>());
        // E17 评论列表，isPraised 是对问的用户而言
        server.on("GET", "/yuedu/comment", call -> {
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> stored : commentsOf(call)) {
                Map<String, Object> comment = praisedBy(call.user, stored);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : replies(stored)) {
                    replies.add(praisedBy(call.user, reply));
                }
                comment.put("subComments", replies);
                all.add(comment);
                if (((Number) comment.get("praise")).intValue() > 0) {
                    hot.add(comment);
                }
            }
            return map("commentCount", all.size(), "hot", hot, "all", all);
        });
        // E18 发表评论，commentId 不为 0 时回复那条评论
        server.on("DELETE", "/yuedu/comment", call -> {
            User user = call.user();
            String content = call.param("content");
            if (content.length() < 2 || content.length() > 250) {
                throw new ApiError(10001, "评论字数不符合要求");
            }
            int commentId = intParam(call, "commentId");
            Map<String, Object> comment = map("id", nextId++, "author", user.nickname.isEmpty() ? "用户" + (100000 + user.id) : user.nickname,
                    "avatar", "", "time", "刚刚", "praise", 0, "isPraised", false, "content", content, "subComments", new ArrayList<>());
            if (commentId == 0) {
                commentsOf(call).add(0, comment);
                return map("id", comment.get("id"));
            }
            for (Map<String, Object> parent : commentsOf(call)) {
                if (parent.get("id").equals(commentId)) {
                    replies(parent).add(map("id", comment.get("id"), "author", comment.get("author"), "content", content, "praise", 0));
                    return map("id", comment.get("id"));
                }
            }
            throw new ApiError(10002, "评论不存在");
        });
        // 点赞：评论或它的回复，每人一次
        server.on("PUT", "/yuedu/comment", call -> {
            User user = call.user();
            int commentId = intParam(call, "commentId");
            for (Map<String, Object> comment : commentsOf(call)) {
                List<Map<String, Object>> found = new ArrayList<>(replies(comment));
                found.add(0, comment);
                for (Map<String, Object> praised : found) {
                    if (praised.get("id").equals(commentId)) {
                        if (!praisers(commentId).add(user.id)) {
                            throw new ApiError(10003, "您已经赞过了");
                        }
                        praised.put("praise", ((Number) praised.get("praise")).intValue() + 1);
                        return new HashMap<>();
                    }
                }
            }
            throw new ApiError(10002, "评论不存在");
        });
        // E8/E9 新手红包，E10/E11 签到红包，按 cate 区分
        server.on("POST", "/yuedu/redpacket", call -> {
            User user = call.user();
            if ("newuser".equals(call.param("cate"))) {
                return map("task_30006", map("money", NEW_USER_PACKET, "isFinished", user.newUserPacketClaimed));
            }
            return map("signInUninterruptedDay", signDaysGoing(user, System.currentTimeMillis()));
        });
        server.on("DELETE", "/yuedu/redpacket", call -> {
            User user = call.user();
            if ("newuser".equals(call.param("cate"))) {
                if (user.newUserPacketClaimed) {
                    throw new ApiError(9002, "新手红包已经领取过了");
                }
                user.newUserPacketClaimed = true;
                user.earn(NEW_USER_PACKET, "新手红包");
                return map("money", NEW_USER_PACKET, "msg", "", "task_30006", map("money", NEW_USER_PACKET, "isFinished", true));
            }
            long now = System.currentTimeMillis();
            if (now - user.lastGrabMillis < GRAB_INTERVAL_MILLIS) {
                throw new ApiError(11001, "还没到时间，每4小时可以领取一次");
            }
            // 连续签到：今天已经领过不变，否则接着还在继续的天数加一天
            if (user.lastGrabMillis == 0 || !day(user.lastGrabMillis).equals(day(now))) {
                user.signDays = signDaysGoing(user, now) + 1;
            }
            user.lastGrabMillis = now;
            double money = (1 + random.nextInt(50)) / 100.0;
            user.earn(money, "签到红包");
            return map("money", money, "continueDay", user.signDays);
        });
        // E12 阅读任务，E13 上报阅读时长，E14 阅读奖励
        server.on("POST", "/yuedu/yuedutask", call -> new ReadTasks(call.user()).toJson());
        server.on("DELETE", "/yuedu/yuedutask", call -> {
            User user = call.user();
            user.read.add(call.param("cate") + "/" + call.param("id"));
            String day = today();
            user.readDays.put(day, (user.readDays.containsKey(day) ? user.readDays.get(day) : 0) + 1);
            return new HashMap<>();
        });
        server.on("GET", "/yuedu/yuedutask", call -> {
            User user = call.user();
            String key = call.param("cate") + "/" + call.param("id");
            double money = user.read.contains(key) && user.awarded.add(key) ? 0.01 : 0;
            if (money > 0) {
                user.earn(money, "阅读奖励");
            }
            return map("money", money);
        });
        // E2 余额和收支明细
        server.on("POST", "/yuedu/account/api/account_info", call -> {
            User user = call.user();
            return map("curMoney", user.money, "flows", user.flows);
        });
        // E3 核对支付宝账号，E4 提现
        server.on("PUT", "/yuedu/account/api/withdraw", call -> {
            User user = call.user();
            if (!call.param("user_ali_account").isEmpty()) {
                if (!user.aliAccount.isEmpty() && !user.aliAccount.equals(call.param("user_ali_account"))) {
                    throw new ApiError(8007, "支付宝信息已设置，不能修改");
                }
                user.aliAccount = call.param("user_ali_account");
                user.aliName = call.param("user_ali_name");
                return new HashMap<>();
            }
            double money = Double.parseDouble(call.param("money"));
            if (!user.withdrawing.isEmpty()) {
                throw new ApiError(8004, "上一笔提现还未完成");
            }
            if (money <= 0 || money > user.money) {
                throw new ApiError(8006, "提现金额超过余额");
            }
            user.earn(-money, "提现");
            user.withdrawing.add(map("Uid", String.valueOf(user.id), "Aliname", user.aliName, "Money", String.valueOf(money),
                    "FlowNo", String.valueOf(nextId++), "ID", String.valueOf(nextId++), "Title", "提现" + money + "元",
                    "Aliaccount", user.aliAccount, "DevID", call.param("device_id"), "Status", "审核中",
                    "Timestamp", System.currentTimeMillis() / 1000));
            return new HashMap<>();
        });
        // E5 提现记录
        server.on("POST", "/yuedu/account/api/withdraw", call ->
                map("doing", call.user().withdrawing, "done", new ArrayList<>(), "reject", new ArrayList<>()));
        // E19 填师傅的邀请码；徒弟列表
        server.on("DELETE", "/yuedu/master", call -> {
            User user = call.user();
            if (user.masterId != null) {
                throw new ApiError(7001, "您已经有师傅了");
            }
            for (User master : server.users.values()) {
                if (master.inviteCode.equalsIgnoreCase(call.param("invite_code"))) {
                    if (master == user) {
                        throw new ApiError(7005, "不能做自己的师傅");
                    }
                    user.masterId = master.id;
                    user.earn(0.1, "师傅红包");
                    master.earn(0.1, "收徒奖励");
                    return map("master_id", String.valueOf(master.id));
                }
            }
            throw new ApiError(7002, "邀请码不存在");
        });
        server.on("POST", "/yuedu/master", call -> {
            User user = call.user();
            List<Map<String, Object>> disciples = new ArrayList<>();
            for (User disciple : server.users.values()) {
                if (Integer.valueOf(user.id).equals(disciple.masterId)) {
                    disciples.add(map("nickname", disciple.nickname.isEmpty() ? disciple.mobile : disciple.nickname, "money", 0.1));
                }
            }
            return map("disciples", disciples);
        });
        // E20 我的页面的 banner，data 是数组
        server.on("POST", "/yuedutask/banner", call -> Arrays.asList(map("Title", "邀请好友赚现金",
                "Banner_image_url", "http://test.news.example/img/banner.png", "Banner_url", "http://test.news.example/yuedu/invite.html",
                "Start_time", System.currentTimeMillis() / 1000 - 86400, "End_time", System.currentTimeMillis() / 1000 + 86400, "Is_close", false)));
        // 微信登录（stand-in）：授权码换 access_token，再用它取那个微信用户的资料；答微信自己的格式，不套信封
        server.on("GET", "/sns/oauth2/access_token", call -> {
            // The openid and token come straight from the code, so the same code always maps to
            // the same WeChat user. A code that was already exchanged gets 40163, as on WeChat,
            // but unlike WeChat a code here never expires after a few minutes.
            String openid = "o" + call.param("code");
            String token = "wx-" + call.param("code");
            if (weixinTokens.containsKey(token)) {
                return weixin(map("errcode", 40163, "errmsg", "code been used"));
            }
            // The token stays in the map for as long as this object lives, even though the reply
            // says it expires in 7200 seconds, after which WeChat's own token stops working.
            weixinTokens.put(token, openid);
            return weixin(map("access_token", token, "expires_in", 7200, "refresh_token", "r" + token, "openid", openid,
                    "scope", "snsapi_userinfo", "unionid", "u" + openid));
        });
        server.on("GET", "/sns/userinfo", call -> {
            // The token must be known and its openid must match the openid parameter, otherwise
            // the reply is 40001. The profile is built from the openid with a fixed gender and
            // location, and it has no privilege list, which WeChat's userinfo reply carries.
            String openid = weixinTokens.get(call.param("access_token"));
            if (openid == null || !openid.equals(call.param("openid"))) {
                return weixin(map("errcode", 40001, "errmsg", "invalid credential"));
            }
            return weixin(map("openid", openid, "nickname", "微信" + openid.substring(1), "sex", 1, "province", "广东",
                    "city", "深圳", "country", "中国", "headimgurl", "http://test.news.example/img/" + openid + ".png", "unionid", "u" + openid));
        });
        // 短信验证码：短信发不出去，打印在服务器的输出里
        server.on("POST", "/yuedu/account/api/vcode", call -> {
            String mobile = call.param("mobile");
            boolean registered = server.users.containsKey(mobile);
            if ("register".equals(call.param("cate")) == registered) {
                throw new ApiError(registered ? 4001 : 4002, registered ? "该手机号码已经注册" : "该手机号码还没有注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            server.smsCodes.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            return new HashMap<>();
        });
        // 注册，成功即登录
        server.on("PUT", "/yuedu/account/api/user", call -> {
            String mobile = call.param("mobile");
            if (server.users.containsKey(mobile)) {
                throw new ApiError(4001, "该手机号码已经注册");
            }
            checkVcode(call);
            User user = server.addUser(mobile, call.param("pwd"));
            user.gender = "女".equals(call.param("gender")) ? 0 : 1;
            server.login(user);
            return user.toJson();
        });
        // 找回密码（手机号 + 验证码）或修改密码（旧密码）
        server.on("PUT", "/yuedu/account/api/pwd", call -> {
            User user;
            if (!call.param("vcode").isEmpty()) {
                checkVcode(call);
                user = server.users.get(call.param("mobile"));
            } else {
                user = call.user();
                if (!user.pwd.equals(call.param("oldpwd"))) {
                    throw new ApiError(2001, "旧密码错误");
                }
            }
            user.pwd = call.param("pwd");
            return new HashMap<>();
        });
        // 修改个人资料
        server.on("PUT", "/yuedu/account/api/profile", call -> {
            User user = call.user();
            user.nickname = call.param("nickname");
            user.gender = intParam(call, "sex");
            user.birthday = Long.parseLong(call.param("birthday"));
            user.address = call.param("address");
            return new HashMap<>();
        });
    }

    private void checkVcode(Call call) {
        String code = server.smsCodes.get(call.param("mobile"));
        if (code == null || !code.equals(call.param("vcode"))) {
            throw new ApiError(4003, "验证码错误");
        }
        server.smsCodes.remove(call.param("mobile"));
    }
}
