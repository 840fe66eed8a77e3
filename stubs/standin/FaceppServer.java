// A stand-in for the Face++ web service, used by the start example and tests; it reads faces from the picture's colours.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Faces are skin-coloured regions; inside a face, dark regions (top to bottom) are eyebrows, eyes
 * and nostrils, and the red region is the mouth. Points are in percent of the picture's size.
 */
public class FaceppServer {
	private static final int SKIN = 1, DARK = 2, RED = 3;

	private final HttpServer server;
	private final Map<String, Face> faces = new ConcurrentHashMap<String, Face>();
	private final AtomicInteger ids = new AtomicInteger();

	/** A detected face: its skin region and the classified picture it was found in. */
	private static class Face {
		final int[] cls; final int w, h; final Region skin;

		Face(int[] cls, int w, int h, Region skin) { this.cls = cls; this.w = w; this.h = h; this.skin = skin; }
	}

	/** A connected set of pixels of one class. */
	private static class Region {
		final List<Integer> p = new ArrayList<Integer>();
		int w, x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, x1 = -1, y1 = -1;
		double cx, cy;

		void add(int i) {
			int x = i % w, y = i / w;
			p.add(i);
			x0 = Math.min(x0, x); x1 = Math.max(x1, x);
			y0 = Math.min(y0, y); y1 = Math.max(y1, y);
			cx += x; cy += y;
		}

		/** The smallest or largest x on row y (row) or y on column x (!row). */
		int ext(int at, boolean row, boolean max) {
			int best = max ? -1 : Integer.MAX_VALUE;
			for (int i : p) {
				int x = i % w, y = i / w;
				if ((row ? y : x) == at) {
					int v = row ? x : y;
					best = max ? Math.max(best, v) : Math.min(best, v);
				}
			}
			return best;
		}

		int midX() { return (x0 + x1) / 2; }

		int midY() { return (y0 + y1) / 2; }
	}

	private FaceppServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				int code = 200;
				String body;
				// api_key and api_secret are never checked, though Face++ requires them.
				try {
					Map<String, byte[]> form = readForm(ex);
					String path = ex.getRequestURI().getPath();
					// Only these two paths are served; every other Face++ API gets 404.
					if (path.equals("/detection/detect")) {
						body = detect(form.get("img"));
					} else if (path.equals("/detection/landmark")) {
						body = landmark(text(form.get("face_id")), text(form.get("type")));
					} else {
						code = 404;
						body = "{\"error\":\"unknown API " + path + "\"}";
					}
				} catch (IllegalArgumentException | IOException e) {
					code = 400;
					body = "{\"error\":\"" + String.valueOf(e.getMessage()).replace('"', '\'') + "\"}";
				}
				byte[] out = body.getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json");
				ex.sendResponseHeaders(code, out.length);
				OutputStream os = ex.getResponseBody();
				os.write(out);
				os.close();
			}
		});
		server.start();
	}

	public static FaceppServer start(int port) throws IOException {
		return new FaceppServer(port);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		FaceppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 3080);
		System.out.println("Face++ stand-in listening on 127.0.0.1:" + s.port());
	}

	/**
	 * Answers with face ids only; Face++ detect also returns each face's position and attributes
	 * and the image's id and size.
	 */
	private String detect(byte[] img) throws IOException {
		BufferedImage pic = img == null ? null : ImageIO.read(new ByteArrayInputStream(img));
		if (pic == null) {
			throw new IllegalArgumentException("img missing or not a picture");
		}
		int w = pic.getWidth(), h = pic.getHeight();
		int[] cls = new int[w * h];
		for (int i = 0; i < cls.length; i++) {
			int c = pic.getRGB(i % w, i / w), r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
			if (r > 150 && g >= 120 && g <= 210 && b >= 90 && b <= 180 && r > g && g > b) {
				cls[i] = SKIN;
			} else if (r + g + b < 250) {
				cls[i] = DARK;
			} else if (r > 150 && g < 90 && b < 90) {
				cls[i] = RED;
			}
		}
		StringBuilder sb = new StringBuilder("{\"face\":[");
		for (Region r : regions(cls, w, h, SKIN, 0, 0, w - 1, h - 1, w * h / 50)) {
			String id = "face" + ids.incrementAndGet();
			faces.put(id, new Face(cls, w, h, r));
			sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"face_id\":\"").append(id).append("\"}");
		}
		return sb.append("]}").toString();
	}

	private String landmark(String faceId, String type) {
		Face f = faceId == null ? null : faces.get(faceId);
		// Only type 83p is accepted; Face++ landmark also takes 25p.
		if (f == null || !"83p".equals(type)) {
			throw new IllegalArgumentException("unknown face_id or type");
		}
		Region s = f.skin;
		List<Region> dark = regions(f.cls, f.w, f.h, DARK, s.x0, s.y0, s.x1, s.y1, Math.max(3, s.p.size() / 3000));
		List<Region> red = regions(f.cls, f.w, f.h, RED, s.x0, s.y0, s.x1, s.y1, 3);
		if (dark.size() < 6 || red.isEmpty()) {
			throw new IllegalArgumentException("eyebrows, eyes, nostrils or mouth not found");
		}
		Region[] brow = pair(dark.get(0), dark.get(1)), eye = pair(dark.get(2), dark.get(3));
		Region[] nos = pair(dark.get(dark.size() - 2), dark.get(dark.size() - 1));
		Region mouth = red.get(0);
		for (Region r : red) {
			if (r.p.size() > mouth.p.size()) mouth = r;
		}
		Map<String, double[]> pt = new HashMap<String, double[]>();

		// outline: region edges from the eyes' height down to the lowest row
		int eyeY = (int) ((eye[0].cy + eye[1].cy) / 2);
		for (int i = 1; i <= 9; i++) {
			int y = eyeY + (s.y1 - eyeY) * (i - 1) / 9;
			pt.put("contour_left" + i, new double[] {s.ext(y, true, false), y});
			pt.put("contour_right" + i, new double[] {s.ext(y, true, true), y});
		}
		pt.put("contour_chin", new double[] {(s.ext(s.y1, true, false) + s.ext(s.y1, true, true)) / 2.0, s.y1});

		String[] side = {"left_", "right_"};
		for (int k = 0; k < 2; k++) {
			feature(pt, side[k] + "eyebrow_", brow[k], false);
			feature(pt, side[k] + "eye_", eye[k], true);
		}

		// nose: nostril extents and the space between the eyes and the nostrils
		int yA = Math.max(eye[0].y1, eye[1].y1), yB = Math.min(nos[0].y0, nos[1].y0);
		double mx = (nos[0].cx + nos[1].cx) / 2;
		pt.put("nose_left", new double[] {nos[0].ext(nos[0].midY(), true, false), nos[0].midY()});
		pt.put("nose_right", new double[] {nos[1].ext(nos[1].midY(), true, true), nos[1].midY()});
		pt.put("nose_tip", new double[] {mx, yB});
		pt.put("nose_contour_lower_middle", new double[] {mx, Math.max(nos[0].y1, nos[1].y1)});
		for (int i = 1; i <= 3; i++) {
			double t = i / 4.0, y = yA + (yB - yA) * t;
			pt.put("nose_contour_left" + i, new double[] {eye[0].x1 + (nos[0].x0 - eye[0].x1) * t, y});
			pt.put("nose_contour_right" + i, new double[] {eye[1].x0 + (nos[1].x1 - eye[1].x0) * t, y});
		}

		// mouth: the red region's extent, lips meet on its middle line
		int my = mouth.midY(), cx = mouth.midX();
		int lx = mouth.ext(my, true, false), rx = mouth.ext(my, true, true);
		pt.put("mouth_left_corner", new double[] {lx, my});
		pt.put("mouth_right_corner", new double[] {rx, my});
		pt.put("mouth_upper_lip_top", new double[] {cx, mouth.ext(cx, false, false)});
		pt.put("mouth_lower_lip_bottom", new double[] {cx, mouth.ext(cx, false, true)});
		pt.put("mouth_upper_lip_bottom", new double[] {cx, my});
		// Both inner lip points sit on the middle row, so the mouth always reads as closed,
		// whereas Face++ places each lip's inner edge separately.
		pt.put("mouth_lower_lip_top", new double[] {cx, my});
		for (int i = 1; i <= 3; i++) {
			int xl = cx - (cx - lx) * i / 4, xr = cx + (rx - cx) * i / 4;
			pt.put("mouth_upper_lip_left_contour" + i, new double[] {xl, mouth.ext(xl, false, false)});
			pt.put("mouth_lower_lip_left_contour" + i, new double[] {xl, mouth.ext(xl, false, true)});
			pt.put("mouth_upper_lip_right_contour" + i, new double[] {xr, mouth.ext(xr, false, false)});
			pt.put("mouth_lower_lip_right_contour" + i, new double[] {xr, mouth.ext(xr, false, true)});
		}

		StringBuilder sb = new StringBuilder("{\"result\":[{\"face_id\":\"" + faceId + "\",\"landmark\":{");
		for (Map.Entry<String, double[]> e : pt.entrySet()) {
			sb.append(String.format(Locale.ROOT, "\"%s\":{\"x\":%.3f,\"y\":%.3f},", e.getKey(),
					(e.getValue()[0] + 0.5) * 100 / f.w, (e.getValue()[1] + 0.5) * 100 / f.h));
		}
		sb.setLength(sb.length() - 1);
		return sb.append("}}]}").toString();
	}

	/** Corners at mid height, top/bottom at the quarters and the middle, centre for eyes. */
	private static void feature(Map<String, double[]> pt, String pre, Region r, boolean eye) {
		int my = r.midY(), mx = r.midX(), qa = r.x0 + (r.x1 - r.x0) / 4, qb = r.x1 - (r.x1 - r.x0) / 4;
		pt.put(pre + "left_corner", new double[] {r.ext(my, true, false), my});
		pt.put(pre + "right_corner", new double[] {r.ext(my, true, true), my});
		pt.put(pre + "upper_left_quarter", new double[] {qa, r.ext(qa, false, false)});
		pt.put(pre + "upper_right_quarter", new double[] {qb, r.ext(qb, false, false)});
		pt.put(pre + "lower_left_quarter", new double[] {qa, r.ext(qa, false, true)});
		pt.put(pre + "lower_right_quarter", new double[] {qb, r.ext(qb, false, true)});
		pt.put(pre + (eye ? "top" : "upper_middle"), new double[] {mx, r.ext(mx, false, false)});
		pt.put(pre + (eye ? "bottom" : "lower_middle"), new double[] {mx, r.ext(mx, false, true)});
		if (eye) {
			// The pupil is the same point as the centre; Face++ reports the two separately.
			pt.put(pre + "center", new double[] {r.cx, r.cy});
			pt.put(pre + "pupil", new double[] {r.cx, r.cy});
		}
	}

	private static Region[] pair(Region a, Region b) {
		return a.cx <= b.cx ? new Region[] {a, b} : new Region[] {b, a};
	}

	/** 4-connected regions of class c inside the box, of at least min pixels, ordered by their top edge. */
	private static List<Region> regions(int[] cls, int w, int h, int c, int x0, int y0, int x1, int y1, int min) {
		boolean[] seen = new boolean[w * h];
		List<Region> out = new ArrayList<Region>();
		int[] stack = new int[w * h];
		for (int y = y0; y <= y1; y++) {
			for (int x = x0; x <= x1; x++) {
				if (seen[y * w + x] || cls[y * w + x] != c) continue;
				Region r = new Region();
				r.w = w;
				int n = 0;
				stack[n++] = y * w + x;
				seen[y * w + x] = true;
				while (n > 0) {
					int i = stack[--n], px = i % w, py = i / w;
					r.add(i);
					int[] next = {px > x0 ? i - 1 : -1, px < x1 ? i + 1 : -1, py > y0 ? i - w : -1, py < y1 ? i + w : -1};
					for (int j : next) {
						if (j >= 0 && !seen[j] && cls[j] == c) {
							seen[j] = true;
							stack[n++] = j;
						}
					}
				}
				if (r.p.size() >= min) {
					r.cx /= r.p.size();
					r.cy /= r.p.size();
					out.add(r);
				}
			}
		}
		return out;
	}

	private static Map<String, byte[]> readForm(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		// Only multipart bodies are read; an image given by url, which Face++ accepts, is not
		// fetched, so detect answers 400.
		if (type == null || !type.contains("boundary=")) return form;
		// ISO-8859-1 maps bytes to chars one to one, so the image survives the split
		String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		for (String part : body.split(Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
			if (head < 0 || name < 0 || name > head || !part.endsWith("\r\n")) continue;
			form.put(part.substring(name + 6, part.indexOf('"', name + 6)),
					part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
		}
		return form;
	}

	private static String text(byte[] b) {
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}
}
