/*
 * Starts the whole application on port 18080 and points google.url back at that same server, then
 * checks that /g returns the hits as JSON and that /index carries the search form.
 */
package google;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * A fixed port is needed because google.url names 18080; a random port would leave that URL
 * pointing nowhere.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = { "server.port=18080",
		"google.url=http://localhost:18080/results.html" })
class GoogleApplicationTests {

	@Autowired
	TestRestTemplate rest;

	@Test
	void searchReadsEachResult() {
		// The expected string fixes both the order of the hits and the order of the keys, so a
		// change to either fails.
		assertEquals("[{\"digest\":\"first\",\"title\":\"A\",\"url\":\"http://a.example/\"},"
				+ "{\"digest\":\"second\",\"title\":\"B\",\"url\":\"http://b.example/\"}]",
				rest.getForObject("/g?q=a&page=1", String.class));
	}

	@Test
	void indexShowsTheForm() {
		assertTrue(rest.getForObject("/index", String.class).contains("<form action=\"g\">"));
	}
}
