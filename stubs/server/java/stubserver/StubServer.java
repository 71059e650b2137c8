// Part of the stub server that stands in for the app's member web service, its Remote Config fetch and its
// sign-in service: starts the server on localhost and routes each path to its handler.
package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private final HttpServer server;
    private final HttpServer tls;
    private final Tunnel tunnel;
    private final String baseUrl;

    private StubServer(HttpServer server, HttpServer tls, Tunnel tunnel, String baseUrl) {
        this.server = server;
        this.tls = tls;
        this.tunnel = tunnel;
        this.baseUrl = baseUrl;
    }

    /**
     * Starts a server on the given port (0 = any free port) with the data files loaded afresh. The
     * same routes are also served over TLS, for the outside hosts the app names (its sign-in
     * service, Google's distance service, Branch, the web services of its Remote Config defaults): a tunnel on the next port (the https.proxyPort
     * setting) takes their CONNECT requests to that TLS listener.
     */
    public static StubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String baseUrl = "http://localhost:" + server.getAddress().getPort();
            Data data = new Data(Paths.get(System.getProperty("stubserver.data", "stubs/server/data")), baseUrl);
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            // one road service for both listeners: its jobs are the same whichever host the app calls
            RoadServiceHandler roadService = new RoadServiceHandler(data);
            for (HttpServer s : new HttpServer[] {server, tls}) {
                routes(s, data, roadService);
                s.start();
            }
            Tunnel tunnel = new Tunnel(port == 0 ? 0 : port + 1, tls.getAddress().getPort());
            return new StubServer(server, tls, tunnel, baseUrl);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void routes(HttpServer server, Data data, RoadServiceHandler roadService) {
        server.createContext("/login.ashx", new LoginHandler(data));
        server.createContext("/member.ashx", new MemberHandler(data));
        server.createContext("/memberRegister.ashx", new RegisterHandler(data));
        server.createContext("/memberNumber.ashx", new MemberNumberHandler(data));
        server.createContext("/forgotPassword.ashx", new ForgotPasswordHandler(data));
        server.createContext("/offers.ashx", new OffersHandler(data));
        server.createContext("/competitions.ashx", new CompetitionsHandler(data));
        server.createContext("/competition.ashx", new CompetitionHandler(data));
        server.createContext("/savings.ashx", new SavingsHandler(data));
        server.createContext("/remote-config", new RemoteConfigHandler(data));
        server.createContext("/v1/", new BranchHandler(data));
        server.createContext("/competitions/scan-enabled", ex -> { Route.send(ex, 200, "application/json", data.scanEnabled); ex.close(); });
        server.createContext(RoadServiceHandler.BASE, roadService);
        server.createContext("/maps/api/distancematrix/json", new DistanceMatrixHandler(data));
        server.createContext("/", new SignInHandler(data));
    }

    /**
     * The key and certificate in stubs/server/tls, made for the outside host names; the JDK's own
     * TLS provider, which its HTTPS server works with.
     */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] password = "stubserver".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stubserver.tls", "stubs/server/tls/stub-server.p12")))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getTunnelPort() {
        return tunnel.getPort();
    }

    public void stop() {
        tunnel.close();
        tls.stop(0);
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println(server.getBaseUrl() + " (TLS tunnel for outside hosts on port " + server.getTunnelPort() + ")");
    }
}
