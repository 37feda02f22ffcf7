/*
 * Stand-in for the taxi service's socket.io server that PartnerSocketImpl connects to (namespace
 * /client; query authorization = the driver's access token, context = PARTNER). It pushes the
 * events the app listens for (newOrder, updateOrder, orderChanged, omw, lockPartner) to the
 * driver's connected sockets when Backend's admin calls ask for them. Runs on netty-socketio,
 * which speaks Engine.IO 4 / Socket.IO 4 like the app's socket.io-client 2.x.
 */
package standin;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class Dispatch implements AutoCloseable {

    private final SocketIOServer server;
    private final Map<Integer, Set<SocketIOClient>> byDriver = new ConcurrentHashMap<>();

    /** driverOf maps the authorization query value to a driver id, or null to refuse the handshake. */
    Dispatch(int port, Function<String, Integer> driverOf) {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true); // the next run binds again while closed connections linger
        c.setAuthorizationListener(h -> new AuthorizationResult(driverOf.apply(h.getSingleUrlParam("authorization")) != null));
        server = new SocketIOServer(c);
        SocketIONamespace ns = server.addNamespace("/client");
        ns.addConnectListener(client -> {
            Integer id = driverOf.apply(client.getHandshakeData().getSingleUrlParam("authorization"));
            if (id == null) client.disconnect();
            else byDriver.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(client);
        });
        ns.addDisconnectListener(client -> byDriver.values().forEach(set -> set.remove(client)));
        server.start();
    }

    boolean connected(int driverId) {
        Set<SocketIOClient> set = byDriver.get(driverId);
        return set != null && !set.isEmpty();
    }

    /** Sends the event with a JSON object payload (the app reads args[0] as a JSON object). */
    void emit(int driverId, String event, JsonNode payload) {
        Map<?, ?> data = Backend.M.convertValue(payload, Map.class);
        for (SocketIOClient c : byDriver.getOrDefault(driverId, Set.of())) c.sendEvent(event, data);
    }

    @Override
    public void close() { server.stop(); }
}
