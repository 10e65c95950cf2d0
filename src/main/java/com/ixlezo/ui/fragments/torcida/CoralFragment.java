/*
 * Shows the lyrics of a club chant on its own screen. It inflates the fragment_coral layout, sets
 * a fixed header title and fills one text view with a hard-coded song text. No state is kept
 * between calls.
 */
package com.ixlezo.ui.fragments.torcida;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlezo.R;

public class CoralFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves it to the fragment framework to add the view to
        // the container. Attaching it here as well would make the framework add a view that
        // already has a parent, which Android rejects.
        View view = inflater.inflate(R.layout.fragment_coral, container, false);
        // The header is looked up inside the freshly inflated view, so fragment_coral must contain
        // a TextView with the header_name id; without it the lookup yields null and the setText
        // call below fails.
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // The title is a literal rather than a term read from the application registry. The header
        // keeps the typeface the layout defines, unlike the sibling screens, which apply the
        // Bariol font from MyApplication.
        headerName.setText("MAIS DO QUE TORCER");

        // text3 is the body view, and the whole chant is set on it in a single call.
        TextView arte = (TextView) view.findViewById(R.id.text3);
        // Single newlines end each verse line and a double newline (an empty line) separates
        // stanzas, so the TextView shows the verses and the repeated chorus blocks exactly as laid
        // out here.
        arte.setText("Esse jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "Ah olhe o Jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "O meu clube tem time de primeira\n" +
                "Sua linha atacante é artilheira\n" +
                "A linha média é tal qual uma barreira\n" +
                "O center-forward corre bem na dianteira\n" +
                "A defesa é segura e tem rojão\n" +
                "E o goleiro é igual um paredão\n" +
                "\n" +
                "Esse jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "Mato um mais o Jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "\n" +
                "É encarnado e branco e preto\n" +
                "É encarnado e branco\n" +
                "É encarnado e preto e branco\n" +
                "É encarnado e preto\n" +
                "\n" +
                "É encarnado e branco e preto\n" +
                "É encarnado e branco\n" +
                "É encarnado e preto e branco\n" +
                "É encarnado e preto\n" +
                "\n" +
                "O meu clube jogando, eu aposto\n" +
                "Quer jogar, um empate é pra você\n" +
                "Eu dou um zurra a quem aparecer\n" +
                "Um empate pra mim já é derrota\n" +
                "Mas confio nos craques da pelota\n" +
                "E o meu clube só joga é pra vencer\n" +
                "\n" +
                "O meu clube tem time de primeira\n" +
                "Sua linha atacante é artilheira\n" +
                "A linha média é tal qual uma barreira\n" +
                "O center-forward corre bem na dianteira\n" +
                "A defesa é segura e tem rojão\n" +
                "E o goleiro é igual um paredão\n" +
                "\n" +
                "Esse jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "Mato um mais o Jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "\n" +
                "É encarnado e branco e preto\n" +
                "É encarnado e branco\n" +
                "É encarnado e preto e branco\n" +
                "É encarnado e preto\n" +
                "\n" +
                "É encarnado e branco e preto\n" +
                "É encarnado e branco\n" +
                "É encarnado e preto e branco\n" +
                "É encarnado e preto\n" +
                "\n" +
                "Esse jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "Mato um mais o Jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "\n" +
                "Mas rapaz uma coisa dessa tambêm\n" +
                "tá demais\n" +
                "O juiz ladrão rapaz\n" +
                "Eu vi com esses dois olhos que a terra\n" +
                "há de comer\n" +
                "Quando ele pegou o rapaz pelo calção\n" +
                "O rapaz ficou sem calção\n" +
                "\n" +
                "Ah olho o jogo não pode ser um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)\n" +
                "Mato um mais o Jogo não é um a um\n" +
                "(se o meu clube perder é\n" +
                "zum-zum-zum)");

                // The text is set again on every onCreateView, so a screen recreated when
                // returning through the back stack shows the same content.
                return view;
        }


}
