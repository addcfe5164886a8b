/*
 * Maps the flat key-to-string data of an FCM push onto a PushPayloadObj, reading one fixed key per
 * field. MessagingService calls criar for each push and switches on the resulting tipo. Most
 * values are copied as text, while saida, the chat message and valor are converted.
 */
package br.com.galronor.taxi.drivermachine.obj.GCM;

import br.com.galronor.taxi.drivermachine.obj.json.MensagemJson;
import br.com.galronor.taxi.drivermachine.util.Util;

import com.google.gson.Gson;

import java.util.Map;

public class PushObjFactory {

    //region CHAVES DOS DADOS DO PUSH
    private static final String KEY_TIPO = "tipo";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MENSAGEM_CHAT = "mensagem";
    private static final String KEY_CONVERSA_ID = "conversaId";
    private static final String KEY_PA_SAIDA = "saida";
    private static final String KEY_PONTO_APOIO = "pontoApoio";
    private static final String KEY_POSICAO_FILA = "posicaoFila";
    private static final String KEY_TIPO_EVENTO = "tipoEvento";
    private static final String KEY_STATUS = "status";
    private static final String KEY_SOLICITACAO_ID = "solicitacaoId";
    private static final String KEY_VALOR = "valor";
    //endregion

    /**
     * Builds the payload from the push data (RemoteMessage.getData()). The chat message comes as
     * JSON ({"sq", "au", "tx"}); without it an empty message is set, since the chat handling reads
     * its fields.
     */
    public static PushPayloadObj criar(Map<String, String> dados) {
        PushPayloadObj push = new PushPayloadObj();
        // Map.get gives null for an absent key, so any field missing from the push stays null.
        push.setTipo(dados.get(KEY_TIPO));
        push.setMessage(dados.get(KEY_MESSAGE));
        String mensagemChat = dados.get(KEY_MENSAGEM_CHAT);
        // Malformed chat JSON makes Gson throw here, so the whole push fails to build.
        push.setMensagemWAJson(Util.ehVazio(mensagemChat) ? new MensagemJson() : new Gson().fromJson(mensagemChat, MensagemJson.class));
        push.setConversaId(dados.get(KEY_CONVERSA_ID));
        // parseBoolean is true only for "true" in any letter case; null, "1" or "yes" all give
        // false.
        push.setPASaida(Boolean.parseBoolean(dados.get(KEY_PA_SAIDA)));
        push.setPontoApoio(dados.get(KEY_PONTO_APOIO));
        push.setPosicaoFila(dados.get(KEY_POSICAO_FILA));
        push.setTipoEvento(dados.get(KEY_TIPO_EVENTO));
        push.setStatus(dados.get(KEY_STATUS));
        push.setSolicitacaoId(dados.get(KEY_SOLICITACAO_ID));
        String valor = dados.get(KEY_VALOR);
        // Non-numeric text makes Float.valueOf throw NumberFormatException; "12.5" gives 12.5f.
        push.setValor(Util.ehVazio(valor) ? null : Float.valueOf(valor));
        return push;
    }

    public static boolean isPontoApoioPush(PushPayloadObj push) {
        // Calling equals on the constant means a null tipo gives false instead of throwing.
        return GCMConstants.GCM_TIPO_PONTO_APOIO.equals(push.getTipo());
    }
}
