// Stand-in for the market host: serves a folder's files, or 404, over TLS on port 443 with stubs/market.p12.
import com.sun.net.httpserver.*;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.net.ssl.SSLContext;

public class MarketServer {
    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args[0]);
        System.setProperty("javax.net.ssl.keyStore", "stubs/market.p12");
        System.setProperty("javax.net.ssl.keyStorePassword", "market");
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("ready");
    }
}
