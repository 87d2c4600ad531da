// Stand-in for the app's update server: serves a folder's version.txt (first line the version, markdown
// notes after it) as /version.txt, and the folder's .ovpn files, zipped and encrypted with AES/CBC/PKCS5
// (key and IV CryptoKeys.aesKey), as /profiles.dat.
// Run: java -cp target/classes server.UpdateServer FOLDER [PORT]   (port 8080 by default, on 127.0.0.1)
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import vpn.app.data.CryptoKeys;

public class UpdateServer {
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/version.txt", exchange -> send(exchange, Files.readAllBytes(new File(folder, "version.txt").toPath())));
        http.createContext("/profiles.dat", exchange -> send(exchange, archive(folder)));
        http.start();
        return http;
    }

    static byte[] archive(File folder) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            for (File file : folder.listFiles((dir, name) -> name.endsWith(".ovpn"))) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoKeys.aesKey, "AES"), new IvParameterSpec(CryptoKeys.aesKey));
            return cipher.doFinal(zipped.toByteArray());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer http = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + args[0] + " at http://127.0.0.1:" + http.getAddress().getPort());
    }
}
