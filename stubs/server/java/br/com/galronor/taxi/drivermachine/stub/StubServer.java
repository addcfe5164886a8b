/*
 * Stand-in for the company backend and for ViaCEP (stubs/): a small HTTP server on 127.0.0.1:8089
 * that keeps everything in memory. It answers the app's service paths from what it holds (seed
 * data from stubserver/seed.json plus what the app and the tests store), serves the vehicle icons
 * and the stored photos, and answers ViaCEP's /ws/<cep>/json/ from a small CEP table.
 */
package br.com.galronor.taxi.drivermachine.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend replacement; tests start and stop it, and read or set its state through the static
 * methods.
 */
public class StubServer {

    public static final int PORTA = 8089;
    public static final String URL_BASE = "http://127.0.0.1:" + PORTA + "/";

    private static final Gson gson = new Gson();
    private static HttpServer servidor;

    private static JsonObject seed;
    private static final Map<String, JsonObject> taxistas = new LinkedHashMap<>();
    private static final Map<String, Map<String, byte[]>> fotos = new HashMap<>();
    private static final List<JsonObject> logs = new ArrayList<>();
    private static final List<String> pushIdsRecebidos = new ArrayList<>();
    private static final Map<String, JsonObject> corridas = new HashMap<>();
    private static final List<JsonObject> corridasDisponiveis = new ArrayList<>();
    private static final Map<String, List<JsonObject>> mensagens = new HashMap<>();
    private static final Map<String, JsonObject> posicoes = new HashMap<>();
    private static final Map<String, String> termosAceitos = new HashMap<>();
    private static final Set<String> caminhosFalhando = new HashSet<>();
    private static int ultimoTaxistaId;
    private static int ultimaMensagemSq;

    //region START / STOP
    /**
     * Starts listening (nothing if already started); the state is kept across stop/start, so a
     * stop simulates the server being down.
     */
    public static synchronized void start() {
        if (servidor != null) return;
        if (seed == null) limpar();
        try {
            servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", PORTA), 0);
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: porta " + PORTA + " indisponível", e);
        }
        servidor.createContext("/", StubServer::atender);
        servidor.start();
    }

    public static synchronized void stop() {
        if (servidor == null) return;
        servidor.stop(0);
        servidor = null;
    }

    /**
     * Back to the seed data, with nothing stored.
     */
    public static synchronized void limpar() {
        seed = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        taxistas.clear();
        fotos.clear();
        logs.clear();
        pushIdsRecebidos.clear();
        corridas.clear();
        corridasDisponiveis.clear();
        mensagens.clear();
        posicoes.clear();
        termosAceitos.clear();
        caminhosFalhando.clear();
        ultimoTaxistaId = 0;
        ultimaMensagemSq = 0;
    }
    //endregion

    //region STATE FOR TESTS
    /**
     * A path (e.g. "taxista/salvarFoto") answers HTTP 500 while falhar is true.
     */
    public static synchronized void setFalhar(String caminho, boolean falhar) {
        if (falhar) caminhosFalhando.add(caminho); else caminhosFalhando.remove(caminho);
    }

    /**
     * The registration data served (documentos, grupo_bandeiras, veiculos, veiculos_cores); live,
     * so a test may change it.
     */
    public static synchronized JsonObject getDadosCadastro() {
        return seed.getAsJsonObject("dados_cadastro");
    }

    /**
     * Stored drivers by id, as BuscarCadastro returns them (without the photos).
     */
    public static synchronized Map<String, JsonObject> getTaxistas() {
        return new LinkedHashMap<>(taxistas);
    }

    public static synchronized JsonObject getTaxista(String id) {
        return taxistas.get(id);
    }

    /**
     * Stores a driver (fields as BuscarCadastro returns them) and returns the new id.
     */
    public static synchronized String adicionarTaxista(JsonObject registro) {
        String id = String.valueOf(++ultimoTaxistaId);
        JsonObject copia = registro.deepCopy();
        copia.addProperty("id", id);
        taxistas.put(id, copia);
        return id;
    }

    public static synchronized byte[] getFoto(String taxistaId, String tipo) {
        return getFotos(taxistaId).get(tipo);
    }

    /**
     * A driver's stored photos by photo type.
     */
    public static synchronized Map<String, byte[]> getFotos(String taxistaId) {
        return new HashMap<>(fotos.getOrDefault(taxistaId, new HashMap<>()));
    }

    /**
     * Ride logs received: user_id, taxista_id, solicitacao_id, trajeto_gpx, logCorrida.
     */
    public static synchronized List<JsonObject> getLogs() {
        return new ArrayList<>(logs);
    }

    public static synchronized List<String> getPushIdsRecebidos() {
        return new ArrayList<>(pushIdsRecebidos);
    }

    public static synchronized void criarCorrida(String id, String status, String enderecoDesejado) {
        JsonObject corrida = new JsonObject();
        corrida.addProperty("status", status);
        corrida.addProperty("endereco_desejado", enderecoDesejado);
        corrida.add("paradas", new JsonArray());
        corridas.put(id, corrida);
    }

    public static synchronized void setStatusCorrida(String id, String status) {
        corridas.get(id).addProperty("status", status);
    }

    public static synchronized void setDestinoCorrida(String id, String enderecoDesejado) {
        corridas.get(id).addProperty("endereco_desejado", enderecoDesejado);
    }

    /**
     * Replaces the ride's additional stops, all active, in order.
     */
    public static synchronized void setParadasCorrida(String id, String... enderecos) {
        JsonArray paradas = new JsonArray();
        for (int i = 0; i < enderecos.length; i++) {
            JsonObject parada = new JsonObject();
            parada.addProperty("id", id + "-" + (i + 1));
            parada.addProperty("endereco", enderecos[i]);
            parada.addProperty("status", "A");
            paradas.add(parada);
        }
        corridas.get(id).add("paradas", paradas);
    }

    /**
     * The checksum of the ride's details; it changes whenever destination or stops change.
     */
    public static synchronized String getChecksumCorrida(String id) {
        return Integer.toHexString(detalhesCorrida(id).toString().hashCode());
    }

    public static synchronized void adicionarCorridaDisponivel(String id, String endereco) {
        JsonObject corrida = new JsonObject();
        corrida.addProperty("id", id);
        corrida.addProperty("endereco", endereco);
        corridasDisponiveis.add(corrida);
    }

    /**
     * The driver configuration served (live).
     */
    public static synchronized JsonObject getConfiguracao() {
        return seed.getAsJsonObject("configuracao");
    }

    /**
     * Sets one configuration value (Boolean, Number, String, or null for "not configured").
     */
    public static synchronized void setConfiguracao(String campo, Object valor) {
        getConfiguracao().add(campo, gson.toJsonTree(valor));
    }

    public static synchronized void setTermoAtual(String id, String titulo, String texto) {
        JsonObject termo = new JsonObject();
        termo.addProperty("id", id);
        termo.addProperty("titulo", titulo);
        termo.addProperty("texto", texto);
        seed.add("termo", termo);
    }

    /**
     * The id of the terms the driver accepted last, or null.
     */
    public static synchronized String getTermoAceito(String taxistaId) {
        return termosAceitos.get(taxistaId);
    }

    /**
     * Adds a chat message to a conversation and returns its sequence number.
     */
    public static synchronized String adicionarMensagem(String conversaId, String autor, String texto, boolean eu) {
        JsonObject mensagem = new JsonObject();
        mensagem.addProperty("sq", String.valueOf(++ultimaMensagemSq));
        mensagem.addProperty("au", autor);
        mensagem.addProperty("tx", texto);
        mensagem.addProperty("eu", eu);
        mensagens.computeIfAbsent(conversaId, c -> new ArrayList<>()).add(mensagem);
        return mensagem.get("sq").getAsString();
    }

    /**
     * The last position report of a driver (the request as sent), or null.
     */
    public static synchronized JsonObject getUltimaPosicao(String taxistaId) {
        return posicoes.get(taxistaId);
    }
    //endregion

    //region HTTP
    private static synchronized void atender(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath().substring(1);
        try {
            if (caminhosFalhando.contains(caminho)) {
                enviar(troca, 500, "text/plain", "falha simulada".getBytes(StandardCharsets.UTF_8));
            } else if (caminho.startsWith("ws/")) {
                // Only the CEP segment is read, and the answer is always JSON whatever format
                // follows it. ViaCEP, unlike this stub, also serves other formats such as
                // /ws/<cep>/xml/.
                enviarJson(troca, viaCep(caminho.split("/")[1]));
            } else if (caminho.startsWith("icones/")) {
                InputStream icone = StubServer.class.getResourceAsStream("/stubserver/" + caminho.substring("icones/".length()));
                if (icone == null) enviar(troca, 404, "text/plain", new byte[0]);
                else enviar(troca, 200, "image/svg+xml", ler(icone));
            } else if (caminho.startsWith("fotos/")) {
                String[] partes = caminho.split("/");
                byte[] foto = fotos.getOrDefault(partes[1], new HashMap<>()).get(partes[2].replace(".jpg", ""));
                if (foto == null) enviar(troca, 404, "text/plain", new byte[0]);
                else enviar(troca, 200, "image/jpeg", foto);
            } else {
                String corpo = new String(ler(troca.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject pedido = corpo.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(corpo).getAsJsonObject();
                JsonObject resposta = tratar(caminho, pedido);
                if (resposta == null) enviar(troca, 404, "text/plain", new byte[0]);
                else enviarJson(troca, resposta);
            }
        } catch (Exception e) {
            e.printStackTrace();
            enviar(troca, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The reply of a backend path, or null for an unknown path.
     */
    private static JsonObject tratar(String caminho, JsonObject pedido) {
        switch (caminho) {
            case "cadastro/obterDados":
                return sucesso(dadosCadastro());
            case "taxista/tratarCadastro":
                return tratarCadastro(pedido);
            case "taxista/salvarFoto":
                return salvarFoto(pedido);
            case "taxista/buscarCadastro":
                return buscarCadastro(texto(pedido, "id"));
            case "termo/obterAtual":
                return sucesso(seed.get("termo"));
            case "termo/aceitar":
                termosAceitos.put(texto(pedido, "taxista_id"), texto(pedido, "termo_id"));
                return sucesso(JsonNull.INSTANCE);
            case "taxista/configuracao":
                return sucesso(configuracao(texto(pedido, "taxista_id")));
            case "endereco/estados":
                return sucesso(seed.get("estados"));
            case "endereco/cidades":
                JsonElement cidades = seed.getAsJsonObject("cidades").get(texto(pedido, "uf"));
                return sucesso(cidades != null ? cidades : new JsonArray());
            case "mensageria/listaMensagens":
                return sucesso(listarMensagens(texto(pedido, "conversa_id"), texto(pedido, "ultima")));
            case "corrida/status":
                return statusCorrida(texto(pedido, "id"));
            case "corrida/detalhes":
                String corridaId = texto(pedido, "id");
                return corridas.containsKey(corridaId) ? sucesso(detalhesCorrida(corridaId)) : falha("Corrida não encontrada.");
            case "corrida/disponiveis":
                JsonObject disponiveis = new JsonObject();
                disponiveis.add("disponiveis", gson.toJsonTree(corridasDisponiveis));
                return sucesso(disponiveis);
            case "taxista/posicao":
                posicoes.put(texto(pedido, "taxista_id"), pedido);
                return sucesso(new JsonObject());
            case "corrida/log":
                logs.add(pedido);
                return sucesso(JsonNull.INSTANCE);
            case "push/notificarRecebimento":
                pushIdsRecebidos.add(texto(pedido, "push_id"));
                return sucesso(JsonNull.INSTANCE);
            default:
                return null;
        }
    }

    /**
     * The configuration served, with no acceptance pending once the driver accepted the current
     * terms.
     */
    private static JsonObject configuracao(String taxistaId) {
        JsonObject configuracao = getConfiguracao().deepCopy();
        String termoAceito = termosAceitos.get(taxistaId);
        if (termoAceito != null && termoAceito.equals(texto(seed.getAsJsonObject("termo"), "id"))) {
            configuracao.addProperty("aceite_pendente", false);
        }
        return configuracao;
    }

    private static JsonObject dadosCadastro() {
        JsonObject dados = getDadosCadastro().deepCopy();
        for (JsonElement veiculo : dados.getAsJsonArray("veiculos")) {
            JsonObject v = veiculo.getAsJsonObject();
            v.addProperty("icone_url", URL_BASE + "icones/" + v.remove("icone").getAsString());
        }
        return dados;
    }

    /**
     * Creates the driver (no id) or updates a stored one; the city comes as an id from the list or
     * as a name with the state's id.
     */
    private static JsonObject tratarCadastro(JsonObject pedido) {
        JsonObject taxista = pedido.getAsJsonObject("taxista");
        String id = texto(taxista, "id");
        if (id != null && !taxistas.containsKey(id)) return falha("Cadastro não encontrado.");

        JsonObject registro = id != null ? taxistas.get(id) : new JsonObject();
        copiarCampos(pedido, registro);
        copiarCampos(taxista, registro);
        if (taxista.has("veiculo")) {
            JsonObject veiculo = taxista.getAsJsonObject("veiculo");
            copiarCampos(veiculo, registro);
            if (veiculo.has("veiculo_tipo_id")) registro.addProperty("veiculo_tipo_id", Integer.parseInt(texto(veiculo, "veiculo_tipo_id")));
        }
        if (taxista.has("cidade")) definirCidade(registro, taxista.getAsJsonObject("cidade"));

        if (id == null) id = adicionarTaxista(registro);
        JsonObject resposta = new JsonObject();
        resposta.addProperty("id", id);
        return sucesso(resposta);
    }

    /**
     * Copies the plain values (not objects) of de into para.
     */
    private static void copiarCampos(JsonObject de, JsonObject para) {
        for (Map.Entry<String, JsonElement> campo : de.entrySet()) {
            if (campo.getValue().isJsonPrimitive()) para.add(campo.getKey(), campo.getValue());
        }
    }

    private static void definirCidade(JsonObject registro, JsonObject cidade) {
        String cidadeId = texto(cidade, "id");
        registro.addProperty("cidade_id", cidadeId);
        if (cidadeId == null) {
            registro.addProperty("cidade", texto(cidade, "nome_cidade"));
            for (JsonElement estado : seed.getAsJsonArray("estados")) {
                if (estado.getAsJsonObject().get("id").getAsString().equals(texto(cidade, "uf_id"))) {
                    registro.addProperty("uf", texto(estado.getAsJsonObject(), "uf"));
                }
            }
            return;
        }
        for (Map.Entry<String, JsonElement> uf : seed.getAsJsonObject("cidades").entrySet()) {
            for (JsonElement c : uf.getValue().getAsJsonArray()) {
                if (cidadeId.equals(texto(c.getAsJsonObject(), "id"))) {
                    registro.addProperty("cidade", texto(c.getAsJsonObject(), "nome_cidade"));
                    registro.addProperty("uf", uf.getKey());
                }
            }
        }
    }

    private static JsonObject salvarFoto(JsonObject pedido) {
        String taxistaId = texto(pedido, "user_id");
        if (!taxistas.containsKey(taxistaId)) return falha("Cadastro não encontrado.");
        String tipo = texto(pedido, "tipo_foto");
        fotos.computeIfAbsent(taxistaId, t -> new HashMap<>()).put(tipo, gson.fromJson(pedido.get("foto"), byte[].class));
        return sucesso(fotoAnexo(taxistaId, tipo));
    }

    private static JsonObject fotoAnexo(String taxistaId, String tipo) {
        JsonObject anexo = new JsonObject();
        anexo.addProperty("tipo", tipo);
        anexo.addProperty("url", URL_BASE + "fotos/" + taxistaId + "/" + tipo + ".jpg");
        return anexo;
    }

    private static JsonObject buscarCadastro(String id) {
        if (!taxistas.containsKey(id)) return falha("Cadastro não encontrado.");
        JsonObject registro = taxistas.get(id).deepCopy();
        JsonArray anexos = new JsonArray();
        for (String tipo : fotos.getOrDefault(id, new HashMap<>()).keySet()) anexos.add(fotoAnexo(id, tipo));
        registro.add("fotos", anexos);
        return sucesso(registro);
    }

    private static JsonArray listarMensagens(String conversaId, String ultima) {
        int depoisDe = ultima == null ? 0 : Integer.parseInt(ultima);
        JsonArray lista = new JsonArray();
        for (JsonObject mensagem : mensagens.getOrDefault(conversaId, new ArrayList<>())) {
            if (mensagem.get("sq").getAsInt() > depoisDe) lista.add(mensagem);
        }
        return lista;
    }

    private static JsonObject statusCorrida(String id) {
        JsonObject corrida = corridas.get(id);
        if (corrida == null) return falha("Corrida não encontrada.");
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("statusSolicitacao_status", texto(corrida, "status"));
        status.addProperty("cancelada_pelo_cliente", "C".equals(texto(corrida, "status")));
        status.addProperty("checksum", getChecksumCorrida(id));
        return sucesso(status);
    }

    /**
     * The next address is the first active stop; without one the app falls back to the
     * destination.
     */
    private static JsonObject detalhesCorrida(String id) {
        JsonObject corrida = corridas.get(id);
        JsonArray paradas = corrida.getAsJsonArray("paradas");
        JsonObject detalhes = new JsonObject();
        detalhes.add("endereco_desejado", corrida.get("endereco_desejado"));
        detalhes.addProperty("qtd_paradas_adicionais", paradas.size());
        detalhes.add("solicitacao_paradas", paradas.deepCopy());
        for (JsonElement parada : paradas) {
            if ("A".equals(texto(parada.getAsJsonObject(), "status"))) {
                JsonObject proximo = new JsonObject();
                proximo.add("endereco", parada.getAsJsonObject().get("endereco"));
                detalhes.add("proximo_endereco", proximo);
                break;
            }
        }
        return detalhes;
    }

    /**
     * ViaCEP's answer for a CEP of the table, {"erro": true} for any other.
     */
    private static JsonObject viaCep(String cep) {
        JsonElement endereco = seed.getAsJsonObject("ceps").get(cep);
        if (endereco != null) return endereco.getAsJsonObject();
        // A malformed CEP also gets this object with HTTP 200 here, whereas ViaCEP answers a CEP
        // of invalid format with HTTP 400.
        JsonObject erro = new JsonObject();
        erro.addProperty("erro", true);
        return erro;
    }

    private static JsonObject sucesso(JsonElement response) {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("success", true);
        resposta.add("response", response);
        return resposta;
    }

    private static JsonObject falha(String mensagem) {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("success", false);
        resposta.addProperty("message", mensagem);
        return resposta;
    }

    private static String texto(JsonObject obj, String campo) {
        JsonElement valor = obj.get(campo);
        return valor == null || valor.isJsonNull() ? null : valor.getAsString();
    }

    private static void enviarJson(HttpExchange troca, JsonObject json) throws IOException {
        enviar(troca, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void enviar(HttpExchange troca, int codigo, String tipo, byte[] corpo) throws IOException {
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(codigo, corpo.length == 0 ? -1 : corpo.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(corpo);
        }
    }

    private static byte[] ler(InputStream in) throws IOException {
        try (InputStream entrada = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = entrada.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
    //endregion
}
