// Stand-in for InfoDataHub: starts an ORB on the loopback address, serves DataHubImpl over an H2 database
// and writes the server's IOR to a file, where InfoWeb's setting IORFILE points.
package datahub;

import HPM_DBManager.DBManagerHelper;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Scanner;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class DataHubServer {

  private final ORB orb;
  private final Connection db;

  private DataHubServer(ORB orb, Connection db) {
    this.orb = orb;
    this.db = db;
  }

  /** Opens the database (made and seeded when empty), serves it and writes the IOR to iorFile. */
  public static DataHubServer start(String jdbcUrl, File iorFile) throws Exception {
    Connection db = DriverManager.getConnection(jdbcUrl, "sa", "");
    run(db, "schema.sql");
    try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM users")) {
      rs.next();
      if (rs.getInt(1) == 0) run(db, "seed.sql");
    }
    Properties props = new Properties();
    props.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
    props.setProperty("org.omg.CORBA.ORBSingletonClass", "com.sun.corba.ee.impl.orb.ORBSingleton");
    props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
    props.setProperty("org.omg.CORBA.ORBInitialHost", "127.0.0.1");
    ORB orb = ORB.init(new String[0], props);
    POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
    poa.the_POAManager().activate();
    org.omg.CORBA.Object ref = poa.servant_to_reference(new DataHubImpl(db));
    iorFile.getAbsoluteFile().getParentFile().mkdirs();
    Files.write(iorFile.toPath(), orb.object_to_string(DBManagerHelper.narrow(ref)).getBytes(StandardCharsets.US_ASCII));
    return new DataHubServer(orb, db);
  }

  private static void run(Connection db, String script) throws SQLException {
    InputStream in = DataHubServer.class.getResourceAsStream(script);
    String sql = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    try (Statement st = db.createStatement()) {
      for (String s : sql.split(";\\s*\n")) {
        String stmt = s.replaceAll("(?m)^--.*$", "").trim();
        if (!stmt.isEmpty()) st.execute(stmt);
      }
    }
  }

  public void stop() throws SQLException {
    orb.shutdown(false);
    orb.destroy();
    db.close();
  }

  /** Run: the argument is the folder of the database file and of datahub.ior. */
  public static void main(String[] args) throws Exception {
    File dir = new File(args.length > 0 ? args[0] : "target/datahub").getAbsoluteFile();
    DataHubServer server = start("jdbc:h2:file:" + new File(dir, "datahub").getPath(), new File(dir, "datahub.ior"));
    System.out.println("InfoDataHub stand-in: IOR in " + new File(dir, "datahub.ior"));
    server.orb.run();
  }
}
