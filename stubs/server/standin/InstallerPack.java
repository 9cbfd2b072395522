package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The game data the stand-in data server offers the installer: a zip pack under
 * <root>/installer/data.zip and its file list <root>/installer/files.txt (see DataHandler).
 */
public final class InstallerPack {

    public static final int PIECE = 16 * 1024;

    private InstallerPack() {
    }

    // a few short text files and one of about 100 KiB of random bytes
    public static Map<String, byte[]> sampleFiles() {
        Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        files.put("readme.txt", "EPHP game data\n".getBytes(StandardCharsets.UTF_8));
        files.put("config/game.cfg", "language=EN\nsound=on\n".getBytes(StandardCharsets.UTF_8));
        byte[] level = new byte[100 * 1024];
        new Random(7).nextBytes(level);
        files.put("levels/level1.bin", level);
        return files;
    }

    public static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    public static String md5(byte[] data) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /** Writes the pack and a list of its pieces that announces {@code size} bytes with {@code md5}. */
    public static void publish(File root, byte[] pack, long size, String md5) throws IOException {
        File dir = new File(root, "installer");
        dir.mkdirs();
        Files.write(new File(dir, "data.zip").toPath(), pack);
        StringBuilder list = new StringBuilder();
        for (long offset = 0, index = 0; offset < size; offset += PIECE, index++)
            list.append(index).append("\t.\tdata.zip\t").append(offset).append('\t')
                .append(Math.min(PIECE, size - offset)).append('\t').append(md5).append('\n');
        Files.write(new File(dir, "files.txt").toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void publish(File root, byte[] pack) throws IOException, NoSuchAlgorithmException {
        publish(root, pack, pack.length, md5(pack));
    }
}
