/*
 * Plain holder of one hit's title, url and digest; all three fields stay public and mutable.
 */
package google;

public class Result {
	public String title;
	public String url;
	public String digest;

	public Result(String title, String url, String digest) {
		this.title = title;
		this.url = url;
		this.digest = digest;
	}
}
