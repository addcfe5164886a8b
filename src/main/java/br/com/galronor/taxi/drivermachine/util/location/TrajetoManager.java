/*
 * Stores each ride's track as an append-only text file under the app's private "trajetos" folder,
 * named after the ride id. adicionarPonto writes one line per position. lerPontos reads the lines
 * back and splits them into time, latitude and longitude fields, which feed two renderers: a GPX
 * track with UTC timestamps and a plain log in the device's time zone. limparTrajeto deletes the
 * file. All public methods are synchronized on the single instance, so an append never interleaves
 * with a read or a delete of the same file.
 */
package br.com.galronor.taxi.drivermachine.util.location;

import android.content.Context;

import br.com.galronor.taxi.drivermachine.util.CrashUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Records the positions of each ride in a file per ride id ("time;latitude;longitude" lines), so
 * the track survives a restart until the ride's log is requested or the ride is cleared.
 */
public class TrajetoManager {

    private static TrajetoManager instance;

    private final File pasta;

    private TrajetoManager(Context context) {
        pasta = new File(context.getFilesDir(), "trajetos");
        // mkdirs does nothing when the folder already exists, and its result is not checked.
        pasta.mkdirs();
    }

    public static synchronized TrajetoManager getInstance(Context context) {
        if (instance == null) {
            instance = new TrajetoManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void adicionarPonto(String solicitacaoId, double latitude, double longitude) {
        // The writer opens in append mode, which creates the file on the first point and keeps
        // earlier points afterwards.
        try (FileWriter writer = new FileWriter(getArquivo(solicitacaoId), true)) {
            // For example, a point taken at millisecond 1000 at -23.55, -46.63 is written as the
            // line "1000;-23.55;-46.63".
            writer.write(System.currentTimeMillis() + ";" + latitude + ";" + longitude + "\n");
        } catch (IOException ex) {
            // A failed write loses only that point; the caller gets no error.
            CrashUtil.logException(ex);
        }
    }

    public synchronized void limparTrajeto(String solicitacaoId) {
        // Deleting a ride with no file simply returns false.
        getArquivo(solicitacaoId).delete();
    }

    /**
     * GPX 1.1 track of the ride, or empty when nothing was recorded.
     */
    public synchronized String getCorridaGPX(String solicitacaoId) {
        List<String[]> pontos = lerPontos(solicitacaoId);
        if (pontos.isEmpty()) {
            return "";
        }

        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // The pattern writes a literal 'Z', so the formatter must work in UTC for the times to be
        // correct.
        formato.setTimeZone(TimeZone.getTimeZone("UTC"));

        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<gpx version=\"1.1\" creator=\"Driver Machine\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n")
                .append("<trk><name>").append(solicitacaoId).append("</name><trkseg>\n");
        for (String[] ponto : pontos) {
            // Latitude and longitude are copied as the text that was recorded, while the first
            // field is parsed back into epoch milliseconds.
            gpx.append("<trkpt lat=\"").append(ponto[1]).append("\" lon=\"").append(ponto[2]).append("\"><time>")
                    .append(formato.format(new Date(Long.parseLong(ponto[0])))).append("</time></trkpt>\n");
        }
        return gpx.append("</trkseg></trk>\n</gpx>\n").toString();
    }

    /**
     * One line per recorded position (local time, latitude, longitude), or empty.
     */
    public synchronized String getLogCorrida(String solicitacaoId) {
        // No time zone is set, so times come out in the device's default zone, unlike the GPX
        // output.
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        StringBuilder log = new StringBuilder();
        for (String[] ponto : lerPontos(solicitacaoId)) {
            log.append(formato.format(new Date(Long.parseLong(ponto[0])))).append(" ")
                    .append(ponto[1]).append(",").append(ponto[2]).append("\n");
        }
        return log.toString();
    }

    private List<String[]> lerPontos(String solicitacaoId) {
        List<String[]> pontos = new ArrayList<>();
        File arquivo = getArquivo(solicitacaoId);
        if (!arquivo.exists()) {
            return pontos;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(arquivo))) {
            String linha;
            while ((linha = reader.readLine()) != null) {
                // readLine has already removed the newline, so each line splits into exactly the
                // three fields it was written with.
                pontos.add(linha.split(";"));
            }
        } catch (IOException ex) {
            // On a read error, the points read so far are still returned.
            CrashUtil.logException(ex);
        }
        return pontos;
    }

    private File getArquivo(String solicitacaoId) {
        // The ride id becomes the file name, so id "42" maps to trajetos/42.txt.
        return new File(pasta, solicitacaoId + ".txt");
    }
}
