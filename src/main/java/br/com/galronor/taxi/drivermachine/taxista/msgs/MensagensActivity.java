/*
 * Shows a chat as lines of text. The Conversa carried by the launching intent gives the first
 * line, and each chat-type push passed to notificationCallback adds one more; other pushes are
 * ignored. A line reads "author: text", or just the text when the author is empty. Empty texts add
 * nothing.
 */
package br.com.galronor.taxi.drivermachine.taxista.msgs;

import android.os.Bundle;
import android.widget.TextView;

import br.com.galronor.taxi.drivermachine.BaseFragmentActivity;
import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.obj.GCM.GCMConstants;
import br.com.galronor.taxi.drivermachine.obj.GCM.IChatReceiver;
import br.com.galronor.taxi.drivermachine.obj.GCM.PushPayloadObj;
import br.com.galronor.taxi.drivermachine.obj.json.Conversa;
import br.com.galronor.taxi.drivermachine.util.Util;

/**
 * Chat: the message that opened the conversation, then each chat push that arrives while this
 * screen is in front.
 */
public class MensagensActivity extends BaseFragmentActivity implements IChatReceiver {

    /**
     * Key under which the opening intent carries the serialized Conversa.
     */
    private static final String EXTRA_CONVERSA = "br.com.galronor.drivermachine";

    private TextView txtMensagens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensagens);

        txtMensagens = findViewById(R.id.txtMensagens);
        Conversa conversa = (Conversa) getIntent().getSerializableExtra(EXTRA_CONVERSA);
        adicionarMensagem(conversa.getAutor(), conversa.getTexto());
    }

    private void adicionarMensagem(String autor, String texto) {
        if (Util.ehVazio(texto)) {
            return;
        }
        // A newline goes before every message but the first, so the view never starts blank. E.g.
        // ("Central", "Oi") then ("", "Ok") gives "Central: Oi\nOk".
        txtMensagens.append((txtMensagens.length() > 0 ? "\n" : "") + (Util.ehVazio(autor) ? "" : autor + ": ") + texto);
    }

    @Override
    public void notificationCallback(Object dado) {
        if (dado instanceof PushPayloadObj && GCMConstants.GCM_TIPO_CHAT.equals(((PushPayloadObj) dado).getTipo())) {
            PushPayloadObj push = (PushPayloadObj) dado;
            // The author comes from the au field of the push's parsed message JSON, and the text
            // from the push message itself.
            adicionarMensagem(push.getMensagemWAJson().au, push.getMessage());
        }
    }
}
