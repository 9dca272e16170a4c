// Stand-in for the remote database connector (http://203.0.113.17:17888/rdc) and the update host
// (http://updates.example/app/). The app reaches it as its HTTP proxy; requests are routed by the URI's path.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.Executors;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("standin.port", "18088"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/rdc")) {
                rdc(ex);
            } else if (path.startsWith("/app/") && Files.isRegularFile(Path.of("stubs/updates", path.substring(5)))) {
                send(ex, 200, Files.readAllBytes(Path.of("stubs/updates", path.substring(5))));
            } else {
                send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static void rdc(HttpExchange ex) throws Exception {
        String query = String.valueOf(ex.getRequestURI().getQuery());
        boolean batch = query.contains("method=batch");
        if (!batch && !query.contains("method=query")) {
            send(ex, 400, "unknown method".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object result;
        try {
            @SuppressWarnings("unchecked")
            ArrayList<Object[]> commands = (ArrayList<Object[]>) new ObjectInputStream(ex.getRequestBody()).readObject();
            Properties sql = new Properties();
            try (FileInputStream in = new FileInputStream(System.getProperty("standin.commands", "src/main/rdc/commands.properties"))) {
                sql.load(in);
            }
            try (Connection con = DriverManager.getConnection(
                    System.getProperty("standin.jdbc", "jdbc:mariadb://127.0.0.1:3306/cims"),
                    System.getProperty("standin.user", "cims"), System.getProperty("standin.password", "cims"))) {
                result = batch ? runBatch(con, sql, commands) : runQuery(con, sql, commands.get(0));
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(result);
        }
        send(ex, 200, bytes.toByteArray());
    }

    static PreparedStatement prepare(Connection con, Properties sql, Object[] command) throws Exception {
        String text = sql.getProperty("sql." + command[0]);
        if (text == null) throw new Exception("unknown command: " + command[0]);
        PreparedStatement ps = con.prepareStatement(text);
        Object[] params = (Object[]) command[1];
        for (int i = 0; params != null && i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }

    static Object runQuery(Connection con, Properties sql, Object[] command) throws Exception {
        ArrayList<Object[]> rows = new ArrayList<>();
        try (PreparedStatement ps = prepare(con, sql, command)) {
            if (!ps.execute()) {
                rows.add(new Object[] {ps.getUpdateCount()});
                return new Object[] {new String[] {"AffectedRows"}, rows};
            }
            ResultSet rs = ps.getResultSet();
            ResultSetMetaData md = rs.getMetaData();
            String[] labels = new String[md.getColumnCount()];
            for (int i = 0; i < labels.length; i++) labels[i] = md.getColumnLabel(i + 1);
            while (rs.next()) {
                Object[] row = new Object[labels.length];
                for (int i = 0; i < labels.length; i++) {
                    Object v = rs.getObject(i + 1);
                    row[i] = v == null || v instanceof Number ? v : rs.getString(i + 1);
                }
                rows.add(row);
            }
            return new Object[] {labels, rows};
        }
    }

    static Object runBatch(Connection con, Properties sql, ArrayList<Object[]> commands) throws Exception {
        ArrayList<Object[]> rows = new ArrayList<>();
        con.setAutoCommit(false);
        try {
            for (Object[] command : commands) {
                try (PreparedStatement ps = prepare(con, sql, command)) {
                    ps.execute();
                    rows.add(new Object[] {ps.getUpdateCount()});
                }
            }
            con.commit();
        } catch (Exception e) {
            con.rollback();
            throw e;
        }
        return new Object[] {new String[] {"AffectedRows"}, rows};
    }

    static void send(HttpExchange ex, int status, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/octet-stream" : "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }
}
