// Part of the stub server that stands in for the app's member web service, its Remote Config fetch and its
// sign-in service: starts the server on localhost and routes each path to its handler.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;

public final class StubServer {
    private final HttpServer server;
    private final String baseUrl;

    private StubServer(HttpServer server, String baseUrl) {
        this.server = server;
        this.baseUrl = baseUrl;
    }

    /** Starts a server on the given port (0 = any free port) with the data files loaded afresh. */
    public static StubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String baseUrl = "http://localhost:" + server.getAddress().getPort();
            Data data = new Data(Paths.get(System.getProperty("stubserver.data", "stubs/server/data")), baseUrl);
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
            server.createContext("/", new SignInHandler(data));
            server.start();
            return new StubServer(server, baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println(server.getBaseUrl());
    }
}
