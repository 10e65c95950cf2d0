/*
 * Shows an expandable list of club hero biographies under a localized title, and reports a usage
 * stat each time the screen resumes. onCreateView inflates the layout and styles the header from
 * application-wide values kept in MyApplication. It then fills the headers field and passes those
 * strings, with this fragment, to TitlesAdapter. The public prepareData method turns any one of
 * those header strings into a Title holding its text and image. The context field is set in
 * onCreateView and read later in onResume, which the fragment lifecycle always calls after the
 * view is created.
 */
package com.ixlezo.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.TitlesAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Title;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Holds no biography data in fields; the text lives in the prepareData switch and the keys live in
 * prepareHeaders, so the two must be edited together.
 */
public class HeroesFragment extends Fragment {



    /**
     * Group labels in display order; each one is also the key prepareData switches on, so renaming
     * one here without renaming its case leaves that group with an empty Title.
     */
    private ArrayList<String> headers;
    /**
     * Kept from the inflated view so onResume can pass it to Settings and Util after onCreateView
     * has returned.
     */
    private Context context;

    /**
     * Builds the view from scratch on every call, so headers is rebuilt too and never holds
     * entries from an earlier view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heroes, container, false);
        // Must be assigned here because onResume reads it; nothing else in the class sets it.
        context = view.getContext();

        TextView header_name = (TextView)view.findViewById(R.id.header_name);
        // The application store is read by key and cast, so whatever is stored under "Bariol" must
        // be a Typeface or this line throws ClassCastException.
        header_name.setTypeface((Typeface)MyApplication.getInstance().get("Bariol"));
        // Uses the "menuHerois" term from the shared appTerms map when present; a null entry falls
        // back to the fixed label, so the title is never left empty.
        if(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuHerois") == null){
            header_name.setText("HEROES");
        }else {
            // Looks the same entry up a second time rather than reusing the first lookup; both
            // lookups read the same map.
            header_name.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuHerois").getTerm());
        }

        // Has to run before the adapter is built, since the adapter receives the headers list
        // created here.
        prepareHeaders();


        ExpandableListView mTitlesList = (ExpandableListView) view.findViewById(R.id.titles_list);

        // The adapter receives this fragment as well as the labels, so it can reach the public
        // prepareData method; the false flag is passed through unchanged.
        TitlesAdapter titlesAdapter = new TitlesAdapter(getContext(), headers, HeroesFragment.this, false);



        mTitlesList.setAdapter(titlesAdapter);
        // Opens the first group on display; with the list built above that is index 0, the first
        // of thirteen labels.
        mTitlesList.expandGroup(0);

        return view;
    }

    /**
     * Replaces headers with a new list on each call, so repeated calls never duplicate labels;
     * insertion order is the order the groups appear in.
     */
    private void prepareHeaders() {
        headers = new ArrayList<>();
        headers.add("TIAGO CARDOSO (TIAGO CARDOSO DOS SANTOS)");
        headers.add("BIRIGUI (MARCOS ANTÔNIO GOMES)");
        headers.add("HENÁGIO (HENÁGIO FIGUEIREDO DOS SANTOS)");
        headers.add("NUNES (JOÃO BATISTA NUNES DE OLIVEIRA)");
        headers.add("RAMON (RAMON DA SILVA RAMOS)");
        headers.add("GIVANILDO (GIVANILDO JOSÉ DE OLIVEIRA)");
        headers.add("LUCIANO VELOSO (LUCIANO JORGE VELOSO)");
        headers.add("ALDEMAR (ALDEMAR DOS SANTOS)");
        headers.add("GUABERINHA (GÉRSON LINS DE MIRANDA)");
        headers.add("TARÁ (HUMBERTO AZEVEDO VIANA)");
        headers.add("SEBASTIÃO DA VIRADA (SEBASTIÃO LUIZ DE FRANÇA)");
        headers.add("LACRAIA (TEÓFILO BATISTA DE CARVALHO)");
        // The final catch-all group; its prepareData case returns a bulleted list instead of a
        // single biography.
        headers.add("OUTROS ÍDOLOS");

    }

    /**
     * Chooses content by exact string match, accents and parentheses included; Java's switch on a
     * String throws NullPointerException when titleName is null.
     */
    public Title prepareData(String titleName) {
        // Fallback value: if titleName matches no case, this Title is returned with no text or
        // image set.
        Title title = new Title();
        switch (titleName){
            case "TIAGO CARDOSO (TIAGO CARDOSO DOS SANTOS)":
                // Every case replaces the fallback with a fresh Title, so the object made above is
                // only returned when nothing matches.
                title = new Title();
                title.setText("Para superar Birigui no imaginário da torcida tricolor como um goleiro inesquecível era preciso fazer mais do que milagres. Herói de três títulos pernambucanos e do Brasileiro da Série C, Tiago Cardoso o fez. Goleiro que se torna insuperável nas partidas decisivas, realizou defesas em sequências nas decisões do tricampeonato de 2011-12-13. É o maior ídolo da torcida tricolor no início do século XXI.");
                title.setImage(R.drawable.tiago);
                break;
            case "BIRIGUI (MARCOS ANTÔNIO GOMES)":
                title = new Title();
                title.setText("Assim que chegou ao Santa em 1983, protagonizou um inesquecível revezamento com Luís Neto na disputa pela camisa 1 coral. Conquistou a vaga de titular e o coração da torcida tricolor fazendo incontáveis milagres durante os campeonatos brasileiros e nas campanhas do bicampeonato 1986-87. Não era incomum a torcida adversária gritar “gol” e depois calar, quando o goleiro se recuperava de um drible ou agarrava uma bola que parecia impossível. Foi canonizado pelos torcedores. Para muitos, ainda hoje é o “São Birigui”.");
                title.setImage(R.drawable.birigui);
                break;
            case "HENÁGIO (HENÁGIO FIGUEIREDO DOS SANTOS)":
                title = new Title();
                title.setText("Dentro da área, aproveitava qualquer espaço minúsculo com toques rápidos e deslocamentos desconcertantes. Fora da área, armavas as jogadas, descobria espaços vazios e conduzia o time ao ataque. Em 1983, conduziu um time limitado ao trisuper estadual com uma série de atuações quase perfeitas na reta final do estadual. Em duas passagens pelo Santa (a primeira de 1983 a 1985, a segunda de 1991 a 1993) marcou 34 gols em 195 atuações.");
                title.setImage(R.drawable.henagio);
                break;
            case "NUNES (JOÃO BATISTA NUNES DE OLIVEIRA)":
                title = new Title();
                title.setText("Quando os dirigentes a época o viram jogar pelo Confiança de Sergipe, em 1975, logo perceberam o potencial de Nunes para substituir o ídolo Ramon, prestes a ser negociado ao final do ano. Acertaram em cheio: em meados do ano seguinte, o Santa era bisupercampeão e o artilheiro de “Cabelos de Fogo” o novo xodó da torcida , seduzida pela sua raça e insaciável fome de gols. Quando foi negociado em 1978, depois de passagens brilhantes pela Seleção, já havia marcado 86 gols com a camisa nove do Santa.");
                title.setImage(R.drawable.nunes);
                break;
            case "RAMON (RAMON DA SILVA RAMOS)":
                title = new Title();
                title.setText("Com a cabeça ou com os pés, era um finalizador nato, daqueles que jamais se intimidam diante do gol. Em suas duas passagens pelo Santa, marcou 148 gols, 21 deles no campeonato brasileiro de 1973, quando foi artilheiro isolado da competição. Do Santa, Ramon foi para o Internacional e, em seguida para o Vasco da Gama, voltando para encerrar a carreira no Arruda no início dos anos 80.");
                title.setImage(R.drawable.ramon);
                break;
            case "GIVANILDO (GIVANILDO JOSÉ DE OLIVEIRA)":
                title = new Title();
                title.setText("Mesmo no século XXI, Givanildo seria considerado um “volante moderno”. Ao mesmo tempo em que era um marcador implacável, também saía jogando com passes sempre rápidos e precisos. Além disso, ainda apoiava o ataque e era bom cobrador de faltas. Apesar de jogar na ligação da defesa para o ataque, marcou 35 gols com a camisa tricolor e jogou 13 partidas pela Seleção Brasileira. Possui dois recordes no clube: foi campeão estadual oito vezes e, com 599 apresentações, é o jogador que mais vezes jogou pelo Santa.");
                title.setImage(R.drawable.givaldino);
                break;
            case "LUCIANO VELOSO (LUCIANO JORGE VELOSO)":
                title = new Title();
                title.setText("Seu nome é sinônimo de pentacampeonato. Das 131 partidas dos cinco títulos consecutivos, só não participou de cinco delas. Foi dele, por exemplo, o gol de falta contra o Náutico que garantiu a primeira das cinco conquistas em 1969. Meia habilidoso e grande articulador de jogadas, era dono de um chute poderoso que o levou a ser contratado pelo Corinthians. Encerrou a carreira antes dos 30 anos para estudar Administração.");
                title.setImage(R.drawable.luciano);
                break;
            case "ALDEMAR (ALDEMAR DOS SANTOS)":
                title = new Title();
                title.setText("Cinco temporadas com a camisa coral (de 1954 a 1958) bastaram para fazer de Aldemar um dos maiores defensores do futebol do estado. Elegante, técnico e com imensa capacidade de se antecipar aos atacantes, ganhou apelidos como “Príncipe” ou “Cavalheiro”. Liderou a defesa do Santa na conquista do supercampeonato e, um ano depois, foi contratado pelo Palmeiras onde consagrou-se como o melhor marcador de Pelé e chegou à Seleção Brasileira. Por causa do alcoolismo, encerrou a carreira cedo, em 1966. Morreu atropelado em 1977, aos 44 anos.");
                title.setImage(R.drawable.aldemar);
                break;
            case "GUABERINHA (GÉRSON LINS DE MIRANDA)":
                title = new Title();
                title.setText("Começou no extinto Torre. Jogava em todas as posições do ataque, sempre com muita velocidade e movimentação. Com a saída de Tará no final de 1942, tornou-se ídolo da torcida, principalmente depois de ser a principal estrela tricolor na excursão suicida de 1943 e do bicampeonato 1946-47. Marcou 92 gols pelo Santa Cruz e criou muitas inimizades em campo: malandro e malicioso, devolvia em dobro os pontapés que levava dos zagueiros.");
                title.setImage(R.drawable.guaberinha);
                break;
            case "TARÁ (HUMBERTO AZEVEDO VIANA)":
                title = new Title();
                title.setText("Para muitos, o maior jogador de Pernambuco em todos os tempos. Até 1931, o Santa nunca havia conquistado um título. Ele estreou em setembro. O primeiro título veio três meses depois. Ficou 11 anos no Santa, passou pelo Náutico para jogar ao lado de seus quatro irmãos, mas voltou em1948 como meia-esquerda. Dezoito anos depois de estrear, fez os últimos dos seus 207 gols pelo Santa Cruz. É o maior artilheiro da história coral. Como não bastasse tudo o que fez, ainda foi técnico do time depois de encerrar a carreira em campo.");
                title.setImage(R.drawable.tara);
                break;
            case "SEBASTIÃO DA VIRADA (SEBASTIÃO LUIZ DE FRANÇA)":
                title = new Title();
                title.setText("Em 1929, foi o primeiro jogador nordestino a ser cotado para a Seleção Brasileira. Era um zagueiro daqueles que empolgam a torcida, com muita garra e desarmes perfeitos. Era o titular da zaga coral no primeiro tricampeonato. Em 1934, teve o cuidado de guardar a bola goleada de 7 x 0 aplicado sobre o Sport. Na década de 70, doou a bola para o clube, quando o Santa Cruz lhe ofereceu abrigo na velhice, quando não tinha de onde tirar seu sustento. Sebastião, literalmente, viveu e morreu no Santa Cruz.");
                title.setImage(R.drawable.sebastiao);
                break;
            case "LACRAIA (TEÓFILO BATISTA DE CARVALHO)":
                title = new Title();
                title.setText("Do futebol de Lacraia, pouco se sabe. Na verdade, ele é um dos maiores heróis não apenas do Santa Cruz, mas do futebol nordestino, por ter sido o primeiro jogador e dirigente negro da região. Como quase todos os outros fundadores, foi titular do time nos primeiros anos de existência do clube. Quando não estava à frente da defesa, era personagem fundamental nos bastidores. Foi ele quem desenhou o escudo do clube, inspirado nas âncoras dos navios que aportavam em Recife. Parou de jogar, mas continuou a estudar. Formou-se em engenharia e ajudou a dirigir o clube cuja identidade foi moldada, em grande parte, graças à sua presença.");
                title.setImage(1);
                break;
            case "OUTROS ÍDOLOS":
                title = new Title();
                // Each entry here is a bullet line followed by a bracketed detail line, joined by
                // "\n", so the text shows as two lines per person where the view keeps line
                // breaks.
                title.setText("• Pitota Wanderley\n" +
                        "(atacante com 61 gols de 1914 a 1923);\n" +
                        "• Tiano\n" +
                        "(atacante autor de 18 gols decisivos entre 1917 e 1919);\n" +
                        "• Siduca\n" +
                        "(ponta-esquerda, autor de 105 gols de 1935 a 1947);\n" +
                        "• Eloí de Paula\n" +
                        "(atacante, 115 gols de 1946 a 1952);\n" +
                        "• Zequinha\n" +
                        "(volante, de 1954 a 1958);\n" +
                        "• Aníbal\n" +
                        "(goleiro supercampeão em 1957);\n" +
                        "• Lanzoninho\n" +
                        "(meia e atacante, supercampeão em 1957);\n" +
                        "• Mituca\n" +
                        "(atacante, 40 gols, campeão em 1957 e 1959);\n" +
                        "• Detinho\n" +
                        "(goleiro, 1970-1973);\n" +
                        "• Fernando Santana\n" +
                        "(atacante, 123 gols de 1966 a 1973);\n" +
                        "• Betinho\n" +
                        "(meia-direita, 143 gols em duas passagens na década de 70 e início dos 80);\n" +
                        "• Zé do Carmo\n" +
                        "(volante, com duas passagens pelo Santa, 1981-1987 e 1993-1996);\n" +
                        "• Luís Neto\n" +
                        "(goleiro, trisuper em 1983);\n" +
                        "• Marlon\n" +
                        "(ponta-direita, 33 gols de 1985 a 1987);\n" +
                        "• Carlinhos Bala\n" +
                        "(atacante, 86 gols, campeão em 2005 e 2012);\n" +
                        "• Dênis Marques\n" +
                        "(atacante, bicampeão 2012-2013)");
                title.setImage(1);
                break;
        }
        return title;
    }

    /**
     * Runs on every resume, not only the first, so a stat is recorded each time the user comes
     * back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A logged-in user is reported under the id from getUserR; otherwise getUserD is reported,
        // and only when the redownloadData flag is false.
        if(Settings.isLoggedIn(context)){
            // Both branches send the same two fixed strings; only the user id differs between
            // them.
            Util.collectUserStats(context, "10", Settings.getUserR(context), "480");
        }else if(!((boolean)MyApplication.getInstance().get("redownloadData"))){
            Util.collectUserStats(context, "10", Settings.getUserD(context), "480");
        }
    }
}
