// Stands in for Google's search page: lists the files of a folder whose text holds the query.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;

public class Google {

	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[1])), 0);
		server.createContext("/search", exchange -> {
			String q = "";
			// Only q is read here; other parameters, such as start, which Google uses for paging,
			// are ignored, so every page lists the same hits.
			for (String p : exchange.getRequestURI().getRawQuery().split("&"))
				if (p.startsWith("q="))
					q = URLDecoder.decode(p.substring(2), "UTF-8");
			StringBuilder page = new StringBuilder();
			for (Path f : Files.list(Path.of(args[0])).toList()) {
				String text = Files.readString(f);
				if (text.contains(q))
					page.append("<li class=g><a href=\"/url?q=" + f.toUri() + "&sa=U\">" + f.getFileName()
							+ "</a><span class=st>" + text + "</span></li>\n");
			}
			byte[] body = page.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
