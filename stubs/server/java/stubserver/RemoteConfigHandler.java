// Part of the stub server that stands in for the app's Remote Config fetch: /remote-config, the flat key to
// string map of data/remote-config.json with ${base} turned into this server's base URL and ${today±N} into dates.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class RemoteConfigHandler extends Route {
    RemoteConfigHandler(Data data) {
        super(data);
    }

    @Override
    void serve(HttpExchange ex) throws IOException {
        method(ex, "GET");
        send(ex, 200, "application/json; charset=utf-8", data.remoteConfig);
    }
}
