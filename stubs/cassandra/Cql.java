// Stands in for cqlsh, which is not served here: runs the statements of .cql files against
// Cassandra on 127.0.0.1:9042 through the Java driver that the Spark Cassandra connector brings.
// Usage: java -cp <the project's classpath> stubs/cassandra/Cql.java file.cql...
import com.datastax.oss.driver.api.core.CqlSession;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Cql {
    public static void main(String[] args) throws Exception {
        try (CqlSession session = CqlSession.builder()
                .addContactPoint(new InetSocketAddress("127.0.0.1", 9042))
                .withLocalDatacenter("datacenter1").build()) {
            for (String file : args) {
                // A statement ends at a ';' that ends a line: values such as '109.4;16.6;330;12'
                // hold ';' themselves.
                for (String statement : new String(Files.readAllBytes(Paths.get(file)), "UTF-8").split(";\\s*(\\R|$)")) {
                    String cql = statement.replaceAll("(?m)^\\s*--.*$", "").trim();
                    if (!cql.isEmpty()) {
                        session.execute(cql);
                    }
                }
            }
        }
    }
}
