/*
 * Stand-in for the app's content server, which cannot be had here. It serves the learn and quiz
 * APIs from learn.tsv and quiz.tsv in its data folder (a header of field names, then one row a
 * line), and any other path as that file of the data folder. The data is read at each request.
 *
 * Run on its own: java stubs/server/contentserver/ContentServer.java [data folder] [port]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public class ContentServer {

    private final HttpServer server;

    public ContentServer(Path dataFolder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(dataFolder, exchange));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path dataFolder = Paths.get(args.length > 0 ? args[0] : "stubs/content");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        new ContentServer(dataFolder, port);
        System.out.println("Content server on 127.0.0.1:" + port + " serving " + dataFolder);
    }

    private static void answer(Path dataFolder, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String updatedAt = query != null && query.startsWith("updated_at=") ? query.substring(11) : "";
        int status = 200;
        byte[] body;
        if (path.equals("/api/product/anim_learn_api.php")) {
            body = rowsUpdatedAfter(dataFolder.resolve("learn.tsv"), "learn", updatedAt);
        } else if (path.equals("/api/product/anim_quiz_api.php")) {
            body = rowsUpdatedAfter(dataFolder.resolve("quiz.tsv"), "quiz", updatedAt);
        } else {
            Path file = dataFolder.resolve(path.substring(1));
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * {"key":[...]} with each row whose key_update_date sorts after updatedAt, every value a
     * string. Dates are yyyy-MM-dd, so "0000-00-00" gives every row.
     */
    private static byte[] rowsUpdatedAfter(Path table, String key, String updatedAt) throws IOException {
        List<String> lines = Files.readAllLines(table, StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t");
        int dateColumn = Arrays.asList(names).indexOf(key + "_update_date");
        StringBuilder json = new StringBuilder("{\"" + key + "\":[");
        String separator = "";
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t", -1);
            if (values[dateColumn].compareTo(updatedAt) <= 0) {
                continue;
            }
            json.append(separator).append('{');
            for (int i = 0; i < names.length; i++) {
                json.append(i > 0 ? "," : "").append(quote(names[i])).append(':').append(quote(values[i]));
            }
            json.append('}');
            separator = ",";
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
