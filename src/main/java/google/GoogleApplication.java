/*
 * Runs a Spring Boot web app whose /g endpoint fetches a search results page for query q, asking
 * for up to 100 results. It parses the HTML with jsoup and returns each result's title, target
 * link and snippet as a JSON array, while /index returns the view name "index".
 */
package google;

import flexjson.JSONSerializer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@SpringBootApplication
public class GoogleApplication {

	/**
	 * Base search address, overridable through the google.url property; the query string is
	 * appended to it.
	 */
	@Value("${google.url:https://www.google.com/search}")
	String searchUrl;

	@RequestMapping("/index")
	String home() {

		return "index";
	}

	@RequestMapping(value = "/g", produces = { "text/json; charset=utf-8" })
	public @ResponseBody String google(@RequestParam String q, Long page) throws Exception{
		List<Result> list = new ArrayList<>();
		// encodes spaces as '+' and escapes characters such as '&' and '#'
		String searchq=URLEncoder.encode(q, "UTF-8");
		System.out.println(searchq);
		String userAgent = "Mozilla/5.0 (compatible; Googlebot/2.1; +http://www.google.com/bot.html)";
		Document doc = Jsoup.connect(searchUrl + "?q=" + searchq + "&num=100")
				.userAgent(userAgent).timeout(5000).get();

		// Only li elements whose class attribute is exactly "g" count as results; a page with none
		// yields [].
		Elements results = doc.select("li[class=g]");
		for (Element result : results) {
			Elements digests = result.select("span[class=st]");
			String digest= digests.html();
			Elements urls = result.select("a[href]");
			// Elements.html() joins each link's inner HTML with newlines, so this keeps the first
			// link's markup.
			String title = urls.html().split("\n")[0];
			String url = "";
			// Only the first link of each result is used; a result with no link is skipped.
			if (urls.isEmpty()) {
				continue;
			}
			String href=urls.get(0).attr("href");
			System.out.println(href);
			// The target is cut from between "url=" or "q=" and "&sa="; a result whose href
			// lacks that marker is skipped.
			if (href.contains("/interstitial?url=")) {
				url = href.split("url=")[1].split("&sa=")[0];
			} else if (href.contains("q=")) {
				url = href.split("q=")[1].split("&sa=")[0];
			} else {
				continue;
			}
			Result r = new Result(title, url, digest);
			list.add(r);
		}

		// Excluding *.class drops the class property flexjson would add to each object.
		return new JSONSerializer().exclude("*.class").serialize(list);
	}


	public static void main(String[] args) {
		SpringApplication.run(GoogleApplication.class, args);
	}

}
