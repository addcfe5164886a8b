package br.com.galronor.taxi.drivermachine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen error message: a header, a title and a description, closed by one button.
 */
public class MensagemErroModalActivity extends AppCompatActivity {

    private static final String EXTRA_CABECALHO = "EXTRA_CABECALHO";
    private static final String EXTRA_TITULO = "EXTRA_TITULO";
    private static final String EXTRA_DESCRICAO = "EXTRA_DESCRICAO";

    /**
     * The two flags are kept for the callers' signature; no behaviour depends on them.
     */
    public static void irParaTela(Context ctx, @StringRes int cabecalho, @StringRes int titulo, @StringRes int descricao, boolean b1, boolean b2) {
        Intent intent = new Intent(ctx, MensagemErroModalActivity.class);
        // All three extras are string resource ids, not text. The screen resolves them itself, so
        // each must be a real string resource. A missing extra reads as 0, which names no
        // resource.
        intent.putExtra(EXTRA_CABECALHO, cabecalho);
        intent.putExtra(EXTRA_TITULO, titulo);
        intent.putExtra(EXTRA_DESCRICAO, descricao);
        // Callers may be services or the application context
        if (!(ctx instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            // Without the flag, startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensagem_erro_modal);

        ((TextView) findViewById(R.id.txtCabecalho)).setText(getIntent().getIntExtra(EXTRA_CABECALHO, 0));
        ((TextView) findViewById(R.id.txtTitulo)).setText(getIntent().getIntExtra(EXTRA_TITULO, 0));
        ((TextView) findViewById(R.id.txtDescricao)).setText(getIntent().getIntExtra(EXTRA_DESCRICAO, 0));
        // Closing is the only action, and no result goes back to the caller.
        findViewById(R.id.btnFechar).setOnClickListener(v -> finish());
    }
}
