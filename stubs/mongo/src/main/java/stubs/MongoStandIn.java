package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server: an in-memory server speaking the MongoDB wire protocol, for
 * running and testing the program where no MongoDB server is at hand. Data lives as long as the
 * process. Host and port come from the first two arguments (default 127.0.0.1 27017).
 */
public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind(host, port);
        System.out.println("Mongo stand-in listening on " + host + ":" + port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        Thread.currentThread().join();
    }
}
