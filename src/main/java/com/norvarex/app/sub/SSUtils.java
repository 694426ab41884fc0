/*
 * Fetches HTML pages over HTTPS and parses them with Jsoup, then uses the result to group subtitle
 * entries by language, to download and unpack subtitle files into SFile objects, and to pull video
 * links out of page scripts. getDocumentFromLink is the shared fetch step for getSSData,
 * getSSFile, parseDash and parsePT. The asynchronous methods do their work in an AsyncTask and
 * pass the result to the callback in onPostExecute. On failure that result is null, an empty list
 * or an empty string. getFile, getSSFile and hanldeLoadLocalFile all use one cache subfolder and
 * clear it first, so each call discards the files an earlier call left there.
 */
package com.norvarex.app.sub;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.norvarex.app.sub.obj.SSLang;
import com.norvarex.app.sub.obj.SSObj;
import com.norvarex.app.utils.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.net.ssl.HttpsURLConnection;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SSUtils {
	/**
	 * Name of the cache subfolder used by getFile, getSSFile and hanldeLoadLocalFile.
	 */
	private static final String FOLDER_SUBTITLES = "folder_s";
	private static final String SV_SS = "https://subscene.com";

	private static String buildAbsoluteSSLink(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = SV_SS + url;
		}
		return url;
	}

	public static String extractFileName(String fullName) {
		try {
			// Last path segment without characters that are invalid in file names
			String pattern = "([^\\\\/:*?\"<>|\r\n]+$)";
			Pattern r = Pattern.compile(pattern);
			Matcher m = r.matcher(fullName);
			// The match is anchored at the end, so "/sdcard/subs/movie.en.srt" gives
			// "movie.en.srt". Input that ends in a separator or a newline has no match and is
			// returned whole.
			if (m.find()) {
				return m.group(1);
			}
		} catch (PatternSyntaxException exception) {
		}
		return fullName;
	}

	public static Document getDocumentFromLink(String urlLink) {
		URL url = null;
		HttpsURLConnection con = null;
		BufferedReader in = null;
		String NL = "\n";
		String html = "";
		try {
			url = new URL(urlLink);
			con = (HttpsURLConnection) url.openConnection();
			con.setConnectTimeout(60000);
			int responseCode = con.getResponseCode();
			// The error body is read only for logging, and html stays empty.
			if (responseCode >= 400) {
				con.getErrorStream();
				in = new BufferedReader(new InputStreamReader(
						con.getErrorStream()));
				StringBuilder response = new StringBuilder();
				String line;
				while ((line = in.readLine()) != null) {
					response.append(line + NL);
				}
				String error = " createConnetion error received " + responseCode + "  " + response.toString();
				Log.i("", error);
			} else {
				in = new BufferedReader(new InputStreamReader(
						con.getInputStream()));
				StringBuilder response = new StringBuilder();
				String line;
				while ((line = in.readLine()) != null) {
					// readLine strips line terminators, so "\n" is added back to keep script text
					// on separate lines for the regexes below.
					response.append(line + NL);
				}
				html = response.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Log.i("", "createConnetion  finally returned " + html);

		return Jsoup.parse(html);
	}


	/**
	 * Downloads the link into temp.srt inside the freshly emptied cache subfolder and reads it
	 * with an empty language hint. Any exception makes the callback receive null.
	 */
	public static void getFile(final Context context, final String link, final ActionCallback<SFile> callback) {
		new AsyncTask<Void, Void, SFile>() {


			@Override
			protected SFile doInBackground(Void... voids) {
				SFile sFile = null;
				try {
					// Deleting and then recreating the folder leaves only this download in it.
					File subFolder = new File(context.getCacheDir() + "/" + FOLDER_SUBTITLES);
					if (subFolder.exists()) {
						FileUtil.deleteDir(subFolder);
					}
					subFolder.mkdir();
					File outSubFile = new File(subFolder, "temp.srt");
					FileUtil.downloadFile(link, outSubFile);
					Log.d("getSubtitleFile", "exists = " + outSubFile.exists());
					String content = FileUtil.stringFromSubFile(outSubFile.getAbsolutePath(), "");
					sFile = new SFile(content);
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
				return sFile;
			}

			@Override
			protected void onPostExecute(SFile sFile) {
				super.onPostExecute(sFile);
				if (callback != null)
					callback.onComplete(sFile);
			}

		}.execute();
	}

	/**
	 * Produces one SSLang per distinct language label. Labels follow HashMap key order, not page
	 * order, while the entries for each label keep page order. An anchor with fewer than two spans
	 * throws before results is filled, so the callback gets an empty list.
	 */
	public static void getSSData(final String link, final ActionCallback<List<SSLang>> callback) {
		new AsyncTask<Void, Void, List<SSLang>>() {


			@Override
			protected List<SSLang> doInBackground(Void... voids) {
				List<SSLang> results = new ArrayList<>();
				Map<String, List<SSObj>> ssObjMap = new HashMap<>();
				try {

					Document document = getDocumentFromLink(link);
					if (document != null) {
						Elements elements = document.select(".content tbody td.a1 a");
						for (Element element : elements) {
							String url = element.attr("href");
							// The first span holds the language label and the second holds the
							// title.
							String lang = element.select("span").get(0).text();
							String title = element.select("span").get(1).text();
							List<SSObj> ssObjs = ssObjMap.get(lang);
							if (ssObjs == null) {
								ssObjs = new ArrayList<>();
								ssObjMap.put(lang, ssObjs);
							}
							ssObjs.add(new SSObj(buildAbsoluteSSLink(url), lang, title));

						}
						if (ssObjMap.size() > 0) {
							Set<String> keys = ssObjMap.keySet();
							for (String key : keys) {
								results.add(new SSLang(key, ssObjMap.get(key)));
							}
						}

					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
				return results;
			}

			@Override
			protected void onPostExecute(List<SSLang> langs) {
				super.onPostExecute(langs);
				if (callback != null)
					callback.onComplete(langs);
			}

		}.execute();
	}

	/**
	 * Opens the entry's page, follows the first header download anchor, saves the archive as the
	 * sanitized title plus ".zip", unzips it, deletes the archive, and reads the first remaining
	 * file using the entry's language as hint.
	 */
	public static void getSSFile(final Context context, final SSObj ssObj, final ActionCallback<SFile> callback) {
		new AsyncTask<Void, Void, SFile>() {


			@Override
			protected SFile doInBackground(Void... voids) {
				SFile sFile = null;
				try {
					Document document = getDocumentFromLink(ssObj.getLink());
					if (document != null) {
						Element aElem = document.select(".header div.download a").first();
						String link = buildAbsoluteSSLink(aElem.attr("href"));

						File subFolder = new File(context.getCacheDir() + "/" + FOLDER_SUBTITLES);
						if (subFolder.exists()) {
							FileUtil.deleteDir(subFolder);
						}
						subFolder.mkdir();
						// Each non-word character becomes "-", so "Movie: Part 2" becomes
						// "Movie--Part-2".
						String fileName = ssObj.getTitle().replaceAll("\\W", "-");
						File outSubFile = new File(subFolder, fileName + ".zip");
						FileUtil.downloadFile(link, outSubFile);
						Log.d("getSubtitleFile", "exists = " + outSubFile.exists());
						FileUtil.unzipSubtitle(outSubFile, subFolder, fileName + ".srt");
						outSubFile.delete();
						// Only extracted files remain once the zip is deleted. listFiles has no
						// defined order, so files[0] is whichever extracted file the file system
						// lists first.
						File[] files = subFolder.listFiles();
						if (files != null && files.length > 0) {
							Log.e("getSubtitleFile", "subFolder files = " + files.length);
							File realFile = files[0];
							String content = FileUtil.stringFromSubFile(realFile.getAbsolutePath(), ssObj.getLang());
							sFile = new SFile(content);
						}
					}
				} catch (Exception e) {
					sFile = null;
					Log.d("ERROR", e.getMessage());
				}

				return sFile;
			}

			@Override
			protected void onPostExecute(SFile sFile) {
				super.onPostExecute(sFile);
				if (callback != null)
					callback.onComplete(sFile);
			}

		}.execute();
	}

	/**
	 * Runs synchronously. A ".zip" path empties the cache subfolder, extracts into it and reads
	 * the first file listed there. A supported subtitle extension is read directly. The language
	 * hint comes from the file name. An empty path gives null, and any other path leaves realFile
	 * null, so the caught exception also makes the method return null.
	 */
	public static SFile hanldeLoadLocalFile(Context context, String fileDir) {
		SFile sFile = null;
		String content = null;
		File realFile = null;
		try {

			if (!TextUtils.isEmpty(fileDir)) {
				if (fileDir.endsWith(".zip")) {
					File subFolder = new File(context.getCacheDir() + "/" + FOLDER_SUBTITLES);
					// Deletes only the files directly inside the folder, and the folder itself is
					// kept.
					if (subFolder.isDirectory()) {
						String[] children = subFolder.list();
						for (String aChildren : children) {
							new File(subFolder, aChildren).delete();
						}
					}
					File zipFile = new File(fileDir);
					FileUtil.unzipSubtitle(zipFile, subFolder, "");
					File[] files = subFolder.listFiles();
					if (files != null && files.length > 0) {
						Log.e("getSubtitleFile", "subFolder files = " + files.length);
						realFile = files[0];
					}
				} else if (LanguageEncodeUtil.isSupportTypeSubtitle(fileDir)) {
					realFile = new File(fileDir);
				}

				String fileName = extractFileName(fileDir);
				String lang = LanguageEncodeUtil.getLangFromNameFile(fileName);

				content = FileUtil.stringFromSubFile(realFile.getAbsolutePath(), lang);
				sFile = new SFile(content, realFile.getName());
			}
		} catch (Exception e) {
			sFile = null;
		}
		return sFile;
	}

	public static void parseDash(final Context context, final String link, final ActionCallback<String> callback) {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... voids) {
				try {
					Document docHtml = getDocumentFromLink(link);
					Elements eScript = docHtml.select("script");
					for (Element script : eScript) {
						String scriptHtml = script.html();
						if (scriptHtml.contains("dash-vm")) {
							try {
								Debug.logErr("", scriptHtml);
								Pattern pattern = Pattern.compile("(https:\\/\\/.+dash-vm)", Pattern.MULTILINE);
								Matcher matcher = pattern.matcher(scriptHtml);
								boolean found = matcher.find();
								if (found) {
									String videoLink = matcher.group(0);
									Debug.logErr("", "count=" + matcher.groupCount());
									Debug.logErr("", "link=" + videoLink);
									videoLink = videoLink.replace("\\u003d", "=");
									Debug.logErr("", "linkDecode=" + videoLink);
									return videoLink;
								}
								// When the first script with the marker fails the pattern, the
								// search stops here with "" and later scripts are not tried.
								return "";
							} catch (Exception e) {
							}
						}
					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
				return "";
			}

			@Override
			protected void onPostExecute(String links) {
				super.onPostExecute(links);
				if (callback != null)
					callback.onComplete(links);
			}

		}.execute();
	}

	public static void parsePT(final Context context, final String link, final ActionCallback<String> callback) {

		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... voids) {
				String videoLink = "";
				try {
					Document docHtml = getDocumentFromLink(link);
					Elements eScript = docHtml.select("script");
					for (Element script : eScript) {
						String scriptHtml = script.html();
						if (scriptHtml.contains("video-downloads.googleusercontent.com")) {
							try {
								String scr = scriptHtml.substring(scriptHtml.indexOf("https://video-downloads.googleusercontent.com"), scriptHtml.length());
								// If no quote-comma pair follows, substring throws. The empty
								// catch then moves on to the next script without breaking.
								videoLink = scr.substring(0, scr.indexOf("\","));
								break;
							} catch (Exception e) {
							}
						}
					}
				} catch (Exception e) {
					Log.d("ERROR", e.getMessage());
				}
				return videoLink;
			}

			@Override
			protected void onPostExecute(String links) {
				super.onPostExecute(links);
				if (callback != null)
					callback.onComplete(links);
			}

		}.execute();
	}


}
