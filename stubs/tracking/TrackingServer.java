// Stand-in for the courier query service that SubmitClickListener's URL names, which can't be
// had here. It answers GET /query?type=CODE&postid=NUMBER on port 80 from records.txt beside it
// (one event a line: type, postid, time and context, tab-separated, newest first), in the JSON
// that ResultHandler reads. Start it from the project root: java stubs/tracking/TrackingServer.java
package tracking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackingServer
{
	// "type postid" to the data array of that shipment's events
	private static final Map<String, StringBuilder> shipments = new LinkedHashMap<>();

	public static void main(String[] args) throws IOException
	{
		final List<String> lines = Files.readAllLines(Paths.get("stubs/tracking/records.txt"));
		for (String line : lines)
		{
			final String[] f = line.split("\t");
			if (f.length < 4)
				continue;
			final StringBuilder data = shipments.computeIfAbsent(f[0] + " " + f[1], k -> new StringBuilder());
			data.append(data.length() == 0 ? "" : ",").append("{\"time\":\"").append(quote(f[2]))
					.append("\",\"ftime\":\"").append(quote(f[2])).append("\",\"context\":\"")
					.append(quote(f[3])).append("\"}");
		}
		final HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext("/query", TrackingServer::answer);
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException
	{
		final Map<String, String> query = new HashMap<>();
		final String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&"))
		{
			final int eq = pair.indexOf('=');
			if (eq > 0)
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		final String type = query.get("type"), postid = query.get("postid");
		final StringBuilder data = shipments.get(type + " " + postid);
		final String json;
		if (type == null || type.isEmpty() || postid == null || postid.isEmpty())
			json = "{\"status\":400,\"message\":\"参数不完整：请给出快递公司和运单号\"}";
		else if (data == null)
			json = "{\"status\":201,\"message\":\"查无结果：运单号" + quote(postid) + "不存在或已过期\"}";
		else
			json = "{\"status\":200,\"message\":\"ok\",\"data\":[" + data + "]}";
		final byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private static String quote(String text)
	{
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
