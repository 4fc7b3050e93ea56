/*
 * Stand-in for the telecom payment kit's sign-in and billing server: a small HTTP server on
 * loopback that answers the addresses the kit fetches. Registration keeps the user in memory and
 * gives a password; log-in needs a registered phone with that password; each validation code is
 * new; password recovery says the password was sent; standalonePay answers unpaid unless a test's
 * own call of setAidouPaid(true) set it to pay. start() points the kit at it ("selvalin.server").
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class KitServer {
	private static HttpServer server;
	private static boolean aidouPaid;

	private static final SecureRandom random = new SecureRandom();
	private static final Map<String, String> passwords = new HashMap<String, String>();
	private static final Map<String, JSONObject> users = new HashMap<String, JSONObject>();

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", KitServer::handle);
		server.start();
		System.setProperty("selvalin.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	public static synchronized void setAidouPaid(boolean paid) {
		aidouPaid = paid;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		try {
			body = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()))
					.toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized JSONObject answer(String path, Map<String, String> q) throws JSONException {
		if (path.endsWith("/four/user/userRegister.json")) {
			String phone = q.get("mobilePhone");
			if (users.containsKey(phone)) {
				return result(1, "该手机号已注册");
			}
			String password = digits(6);
			JSONObject user = new JSONObject().put("userId", users.size() + 1)
					.put("nickname", "用户" + phone.substring(phone.length() - 4)).put("phone", phone)
					.put("gender", q.get("gender"));
			users.put(phone, user);
			passwords.put(phone, password);
			return result(0, "注册成功，您的密码是 " + password).put("user", user);
		} else if (path.endsWith("/four/user/userLogin.json")) {
			String account = q.get("account");
			if (users.containsKey(account) && passwords.get(account).equals(q.get("cipher"))) {
				return result(0, "登录成功").put("user", users.get(account));
			}
			return result(1, "帐号或密码错误");
		} else if (path.endsWith("/four/action/getValidateCode.json")) {
			return result(0, "验证码已发送").put("validateCode", digits(4));
		} else if (path.endsWith("/four/user/retrievePassword.json")) {
			return result(0, "密码已发送至 " + q.get("phone"));
		} else if (path.endsWith("/BillingSDK/action/standalonePay.json")) {
			return aidouPaid ? result(0, "爱豆支付成功") : result(1, "爱豆余额不足");
		}
		return result(404, "unknown address " + path);
	}

	private static JSONObject result(int code, String msg) throws JSONException {
		return new JSONObject().put("result", new JSONObject().put("resultcode", code).put("resultmsg", msg));
	}

	private static String digits(int count) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < count; i++) {
			text.append(random.nextInt(10));
		}
		return text.toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}
}
