/** Stand-in for the weather service: answers GET /wtr-v3/weather/all for the cities in stubs/weather/cities.txt. */
package weather.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain JDK HTTP server on 127.0.0.1. The data file (system property weather.data, default
 * stubs/weather/cities.txt) holds one city a line: number, a tab, the JSON answer. The city comes
 * from the query's locationKey=weathercn:NUMBER; an unknown city gets 404.
 */
public class WeatherServer {

    /** Starts the server; port 0 takes a free port (see getAddress().getPort()). */
    public static HttpServer start(int port) throws IOException {
        Map<String, String> cities = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("weather.data", "stubs/weather/cities.txt")))) {
            int tab = line.indexOf('\t');
            if (tab > 0) {
                cities.put(line.substring(0, tab), line.substring(tab + 1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wtr-v3/weather/all", exchange -> {
            String key = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("locationKey=")) {
                    key = URLDecoder.decode(param.substring(12), StandardCharsets.UTF_8);
                }
            }
            String json = key.startsWith("weathercn:") ? cities.get(key.substring(10)) : null;
            byte[] body = (json != null ? json : "{\"error\":\"unknown city\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(json != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Weather server on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
