package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in, on 127.0.0.1:443, for the outside HTTPS hosts of the upstream discovery: it serves the
 * SOCKS5 list that a test gives it at the paths FreeSocks5ProxyListFetcher asks the primary
 * (cdn.jsdelivr.net) and fallback (raw.githubusercontent.com) hosts for, and completes TLS
 * handshakes for the API hosts (api2.sec-tunnel.com, api.sec-tunnel.com). Its certificate, made by
 * scripts/android-res.sh with the JDK's keytool, names all four hosts; surefire makes the tests'
 * JVM trust it and maps the names to 127.0.0.1 through src/test/hosts. Port 443 needs root.
 */
public final class HttpsStandIn implements AutoCloseable {
  private static final Map<String, String> LIST_PATHS = Map.of(
      "cdn.jsdelivr.net", "/gh/proxifly/free-proxy-list@main/proxies/protocols/socks5/data.txt",
      "raw.githubusercontent.com", "/proxifly/free-proxy-list/main/proxies/protocols/socks5/data.txt");

  private final Map<String, String> lists = new ConcurrentHashMap<>();
  private final ExecutorService executor = Executors.newCachedThreadPool();
  private final HttpsServer server;

  /** Starts on 127.0.0.1:443 with the key in the PKCS12 keystore at the given path. */
  public HttpsStandIn(String keystorePath, String password) throws Exception {
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keystorePath)) {
      keys.load(in, password.toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, password.toCharArray());
    SSLContext tls = SSLContext.getInstance("TLS");
    tls.init(kmf.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(tls));
    server.createContext("/", this::handle);
    server.setExecutor(executor);
    server.start();
  }

  /** Serves body as the list of a list host; a host with no list answers 404. */
  public void serveList(String host, String body) {
    lists.put(host, body);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
    String body = exchange.getRequestURI().getPath().equals(LIST_PATHS.get(host)) ? lists.get(host) : null;
    if (body == null) {
      exchange.sendResponseHeaders(404, -1);
    } else {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    }
    exchange.close();
  }

  @Override
  public void close() {
    server.stop(0);
    executor.shutdownNow();
  }
}
