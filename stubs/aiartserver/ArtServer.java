/*
 * Stand-in for the AI art server that the app calls through AIArtService (the real one can't be
 * had). It serves POST api/v5/gen_art (multipart form), checks the fields the app sends and answers
 * {"data":{"imageName","imageBase64"}} with a plain picture of the asked size whose colour comes
 * from the prompt (blended with the input image's mean colour by strength for img2img). A missing
 * or bad field gets HTTP 400 {"code":"PARAM_FAILED","message"}; a request without an App Check
 * token gets HTTP 401 {"code":"ERR_INVALID_FAC_TOKEN","message"}.
 * Start: java stubs/aiartserver/ArtServer.java [port]   (listens on 127.0.0.1, default 8080)
 */
package aiartserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ArtServer {
    private static final String[] REQUIRED = {"model", "prompt", "strength", "steps", "guidance",
            "scheduler", "output_format", "width", "height"};
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private ArtServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("art server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1 at port (0: a free one); the caller stops it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v5/gen_art", ArtServer::genArt);
        server.start();
        return server;
    }

    private static void genArt(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"POST".equals(ex.getRequestMethod())) {
                answer(ex, 405, error("PARAM_FAILED", "POST only"));
                return;
            }
            String token = ex.getRequestHeaders().getFirst("X-Firebase-AppCheck");
            if (token == null || token.isBlank()) {
                answer(ex, 401, error("ERR_INVALID_FAC_TOKEN", "Invalid Firebase App Check Token"));
                return;
            }
            Map<String, byte[]> form = parseForm(ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            for (String field : REQUIRED) {
                if (!form.containsKey(field) || text(form, field).isBlank()) {
                    answer(ex, 400, error("PARAM_FAILED", "missing field: " + field));
                    return;
                }
            }
            String format = text(form, "output_format");
            int width, height;
            float strength;
            try {
                width = Integer.parseInt(text(form, "width"));
                height = Integer.parseInt(text(form, "height"));
                strength = Float.parseFloat(text(form, "strength"));
                Integer.parseInt(text(form, "steps"));
                Float.parseFloat(text(form, "guidance"));
                if (form.containsKey("seed")) Integer.parseInt(text(form, "seed"));
            } catch (NumberFormatException e) {
                answer(ex, 400, error("PARAM_FAILED", "not a number: " + e.getMessage()));
                return;
            }
            if (width < 1 || height < 1 || width > 4096 || height > 4096 || strength < 0 || strength > 1
                    || !format.matches("jpeg|png")) {
                answer(ex, 400, error("PARAM_FAILED", "bad size, strength or output_format"));
                return;
            }
            int rgb = text(form, "prompt").hashCode() & 0xFFFFFF;
            if (form.containsKey("image")) {
                BufferedImage input = ImageIO.read(new ByteArrayInputStream(form.get("image")));
                if (input == null) {
                    answer(ex, 400, error("PARAM_FAILED", "image is not a picture"));
                    return;
                }
                rgb = blend(rgb, meanColour(input), strength);
            }
            BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) picture.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(picture, format, out);
            String name = String.format("%06x_%dx%d.%s", rgb, width, height, format);
            answer(ex, 200, "{\"data\":{\"imageName\":\"" + name + "\",\"imageBase64\":\""
                    + Base64.getEncoder().encodeToString(out.toByteArray()) + "\"}}");
        }
    }

    /** multipart/form-data: part name -> content bytes. */
    static Map<String, byte[]> parseForm(String contentType, byte[] body) {
        Map<String, byte[]> form = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) return form;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            Matcher name = NAME.matcher(part.substring(0, headEnd));
            if (!name.find()) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            form.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    private static String text(Map<String, byte[]> form, String field) {
        return new String(form.get(field), StandardCharsets.UTF_8).trim();
    }

    private static int meanColour(BufferedImage image) {
        long r = 0, g = 0, b = 0, n = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int c = image.getRGB(x, y);
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /** strength 1: all prompt colour; 0: all input colour. */
    private static int blend(int prompt, int input, float strength) {
        int rgb = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int p = (prompt >> shift) & 0xFF, i = (input >> shift) & 0xFF;
            rgb |= Math.round(p * strength + i * (1 - strength)) << shift;
        }
        return rgb;
    }

    private static String error(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":\"" + message.replace("\"", "'") + "\"}";
    }

    private static void answer(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
