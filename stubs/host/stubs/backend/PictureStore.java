package stubs.backend;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands in for the Aliyun OSS bucket the app uploads its pictures to. A plain HTTP/1.1 server on
 * this machine: it takes the OSS SDK's path-style upload ({@code PUT /<bucket>/<object key>},
 * signed "OSS <access key>:..." with an STS token the stand-in backend handed out), keeps the bytes
 * in memory, and serves them back with GET, as the bucket's public address would for Glide.
 * It sits on a ServerSocket because the SDK reads the {@code ETag} and {@code x-oss-request-id}
 * headers by their exact names, which com.sun.net.httpserver would rewrite.
 */
final class PictureStore {

    final String bucket = "merchant-pictures";
    final String accessKey = "STS." + Backend.token().substring(0, 16);
    final String accessSecret = Backend.token();

    private final Set<String> securityTokens = ConcurrentHashMap.newKeySet();
    final AtomicBoolean refuseNextUpload = new AtomicBoolean();
    private final Map<String, Item> objects = new ConcurrentHashMap<>();
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final ServerSocket server;

    private record Item(String type, byte[] bytes) {
    }

    PictureStore() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::accept);
    }

    String endpoint() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** A new STS security token that uploads may carry. */
    String issueToken() {
        String token = Backend.token();
        securityTokens.add(token);
        return token;
    }

    void put(String key, String type, byte[] bytes) {
        objects.put(key, new Item(type, bytes));
    }

    /** The bytes stored under the object key (no leading "/"), or null. */
    byte[] get(String key) {
        Item item = objects.get(key);
        return item == null ? null : item.bytes();
    }

    void stop() throws IOException {
        server.close();
        for (Socket socket : connections) {
            socket.close();
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work, "picture-store");
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                connections.add(socket);
                daemon(() -> serve(socket));
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    /** Requests on one connection, kept alive until the client closes it or asks to. */
    private void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            String request;
            while ((request = line(in)) != null && !request.isEmpty()) {
                Map<String, String> headers = new HashMap<>();
                String header;
                while ((header = line(in)) != null && !header.isEmpty()) {
                    int colon = header.indexOf(':');
                    headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                String[] parts = request.split(" ");
                answer(out, parts[0], URI.create(parts[1]).getPath(), headers, body);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            connections.remove(socket);
        }
    }

    private void answer(OutputStream out, String method, String path, Map<String, String> headers, byte[] body) throws IOException {
        String requestId = UUID.randomUUID().toString();
        String prefix = "/" + bucket + "/";
        if (!path.startsWith(prefix)) {
            reply(out, 404, requestId, null, error("NoSuchBucket", "The specified bucket does not exist.", requestId));
            return;
        }
        // The app's own address, cdn.url and the key with its leading "/", names the same object.
        String key = path.substring(prefix.length()).replaceFirst("^/", "");
        switch (method) {
            case "PUT": {
                if (refuseNextUpload.getAndSet(false)
                        || !headers.getOrDefault("authorization", "").startsWith("OSS " + accessKey + ":")
                        || !securityTokens.contains(headers.get("x-oss-security-token"))) {
                    reply(out, 403, requestId, null, error("AccessDenied", "The security token you provided is invalid.", requestId));
                    return;
                }
                put(key, headers.getOrDefault("content-type", "application/octet-stream"), body);
                reply(out, 200, requestId, "ETag: \"" + md5(body) + "\"", new Item("application/octet-stream", new byte[0]));
                break;
            }
            case "GET": {
                Item item = objects.get(key);
                if (item == null) {
                    reply(out, 404, requestId, null, error("NoSuchKey", "The specified key does not exist.", requestId));
                } else {
                    reply(out, 200, requestId, null, item);
                }
                break;
            }
            default:
                reply(out, 405, requestId, null, error("MethodNotAllowed", "The specified method is not allowed.", requestId));
        }
    }

    private static void reply(OutputStream out, int status, String requestId, String extraHeader, Item body) throws IOException {
        String reason = switch (status) {
            case 200 -> "OK";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            default -> "Method Not Allowed";
        };
        String head = "HTTP/1.1 " + status + " " + reason + "\r\n"
                + "x-oss-request-id: " + requestId + "\r\n"
                + (extraHeader == null ? "" : extraHeader + "\r\n")
                + "Content-Type: " + body.type() + "\r\n"
                + "Content-Length: " + body.bytes().length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body.bytes());
    }

    /** The error document OSS answers with; the SDK turns it into a ServiceException. */
    private static Item error(String code, String message, String requestId) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        return new Item("application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** One header or request line without its CRLF, or null at the end of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                return null;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
