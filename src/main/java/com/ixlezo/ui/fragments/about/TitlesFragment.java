/*
 * Builds a screen that lists titles as expandable groups: each group header is a label, and each
 * body is a text-and-image entry. When the view is created, the fragment sets the heading from a
 * shared term map or a fixed fallback, fills the header list, hands an ExpandableListView adapter
 * both that list and the fragment itself, and opens the first group. prepareData turns one of
 * those header strings into a Title with a long text and an image value, so the header strings and
 * the switch labels must stay identical. On each resume the fragment records a usage statistic,
 * picking the user value by login state.
 */
package com.ixlezo.ui.fragments.about;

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
 * Holds no data source of its own: the header list and all entry texts are hard-coded here, and
 * the application-wide registry reached through MyApplication.getInstance() only supplies the
 * heading font, the term map and a download flag.
 */
public class TitlesFragment extends Fragment {

    /**
     * Captured from the inflated view in onCreateView and read again in onResume. The Fragment
     * lifecycle always calls onCreateView before onResume, so the field is set before the
     * statistics call uses it.
     */
    private Context context;
    /**
     * Display order of the expandable groups. The adapter receives this exact list, so the
     * position of a string here is the group position on screen. Position 0 is the group that
     * opens by default.
     */
    private ArrayList<String> headers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container. Attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_titles, container, false);
        // Stored for onResume, which runs after this method and needs a Context for the settings
        // and statistics calls.
        context = view.getContext();

        TextView headerName = view.findViewById(R.id.header_name);
        // The typeface comes from the application registry as a plain Object and is cast. Every
        // fragment that reads the same key shares the same loaded font instance rather than
        // loading its own.
        headerName.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // The registry entry is cast unchecked to a map of term keys to AppTerm objects. When the
        // map has no "menuTitles" entry, the heading falls back to the fixed uppercase text, so
        // the screen never shows an empty heading for a missing term.
        if(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuTitles") == null){
            headerName.setText("TITLES");
        }else{
            // Repeats the same registry lookup and cast as the check above and shows the term's
            // text. Both lookups read the same key, so they agree unless the map changes in
            // between.
            headerName.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("menuTitles").getTerm());
        }

        // Must run before the adapter is created on the next lines, because the adapter is built
        // from the headers field and would otherwise get a null or stale list.
        prepareHeaders();

        ExpandableListView titlesList = view.findViewById(R.id.titles_list);
        // The adapter receives the header list, this fragment and a true flag. Passing the
        // fragment gives it a route back to prepareData for the body of any header string in the
        // list. Note that getContext() is used here while the field holds the view's context; both
        // come from the same host.
        titlesList.setAdapter(new TitlesAdapter(getContext(), headers, this, true));
        // Opens the first group when the screen appears. This needs at least one header;
        // prepareHeaders always adds 34, so group 0 exists. Emptying that list would make this
        // call refer to a group that does not exist.
        titlesList.expandGroup(0);

        return view;
    }

    /**
     * Replaces the headers field with a new list on every call, so recreating the view (for
     * example after returning from the back stack) never appends a second copy of the 34 entries.
     */
    private void prepareHeaders() {
        // A fresh ArrayList rather than clear(): an adapter built from an earlier view still holds
        // the old list, and that list is left untouched.
        headers = new ArrayList<>();
        // The first 28 entries are year labels in ascending order. The last 6 are category
        // headings. Each string doubles as a lookup key in prepareData, so spelling, accents and
        // letter case must match the case labels exactly.
        headers.add("1931");
        headers.add("1932");
        headers.add("1933");
        headers.add("1935");
        headers.add("1940");
        headers.add("1946");
        headers.add("1947");
        headers.add("1957");
        headers.add("1959");
        headers.add("1969");
        headers.add("1970");
        headers.add("1971");
        headers.add("1972");
        headers.add("1973");
        headers.add("1976");
        headers.add("1978");
        headers.add("1979");
        headers.add("1983");
        headers.add("1986");
        headers.add("1987");
        headers.add("1990");
        headers.add("1993");
        headers.add("1995");
        headers.add("2005");
        headers.add("2011");
        headers.add("2012");
        headers.add("2013");
        headers.add("2015");
        // From here on the headers are category names rather than years. Their switch cases in
        // prepareData hold several achievements joined into one text instead of one season.
        headers.add("OUTROS TÍTULOS ESTADUAIS");
        headers.add("CONQUISTAS NACIONAIS");
        headers.add("OUTRAS CONQUISTAS NACIONAIS");
        headers.add("CONQUISTAS REGIONAIS");
        headers.add("CONQUISTAS INTERNACIONAIS");
        headers.add("OUTRAS CONQUISTAS");
    }

    /**
     * Maps a header string to the Title shown in its group body. Each case builds a new Title,
     * sets its text and sets an image value; break then jumps to the shared return. A string that
     * matches no case returns the empty Title built on the first line, so an unknown or misspelled
     * header shows a blank body instead of failing.
     */
    public Title prepareData(String headerTitle) {
        // Default result for the no-match path. Every matching case replaces it with its own new
        // instance, so this object reaches the caller only through the default branch.
        Title title = new Title();

        // Java string switches compare with equals, so matching is exact. For example, "CONQUISTAS
        // NACIONAIS" matches its case, while the same words in lowercase or without the accent on
        // another heading fall through to default. A null argument throws a NullPointerException
        // here instead of reaching default, because the switch calls hashCode on the string.
        switch (headerTitle) {
            case "1931":
                title = new Title();
                title.setText("O primeiro título aconteceu em um turno único de pontos corridos com participação de 11 times. O Santa chegou à rodada final invicto e já campeão, pois não poderia ser alcançado pelo Náutico, adversário do último jogo. As principais estrelas desse título e dos próximos três troféus conquistados eram Tará, Sebastião da Virada, Valfrido e Sherlock.");
                // Image values in the year cases are drawable resource ids named after the header,
                // so adding a year requires a matching drawable resource as well as a new header
                // and case.
                title.setImage(R.drawable.titles_1931);
                break;

            case "1932":
                title = new Title();
                title.setText("Onze times foram divididos em dois grupos. Mais uma vez com Sebastião da Virada (foto) como alma do time e xerife da zaga, o Santa Cruz foi campeão invicto de um desses grupos e, nas duas partidas decisivas, aplicou duas goleadas por 4 x 1 no Íris, time extinto formado por funcionários de uma olaria na Torre. Ao todos, foram 12 vitórias em 12 jogos.");
                title.setImage(R.drawable.titles_1932);
                break;

            case "1933":
                title = new Title();
                title.setText("Desta vez foram 14 times, divididos em dois grupos como no ano anterior. Estranhamente, um dos grupos Federação tinha todos os times mais fortes, como Santa Cruz, Sport, América, Náutico, Flamengo e Torre. O Santa conquistou esse grupo por apenas um ponto de vantagem ao vencer o Sport na última rodada por 3 x 2. Em seguida, passeou sobre o Varzeano, goleando duas vezes por 5 x 2.");
                title.setImage(R.drawable.titles_1933);
                break;

            case "1935":
                title = new Title();
                title.setText("Mais enxuto e simples, o campeonato foi disputado por oito clubes em sistema de turno e returno com pontos corridos. Como sempre, a maior parte dos jogos foi no estádio do Sport, na Avenida Malaquias. O final foi dos mais emocionantes: Santa Cruz e Tramways terminaram com os mesmos 22 pontos. Foram necessárias duas partidas para desempatar, pois na primeira o resultado foi 4 x 4. Por fim, o Santa venceu por 5 x 2.");
                title.setImage(R.drawable.titles_1935);
                break;

            case "1940":
                title = new Title();
                title.setText("O primeiro turno com oito times serviu apenas para eliminar dois deles, os tradicionais Torre e Flamengo. Os seis times que sobraram disputaram dois turnos, ora com jogos nos Aflitos, ora na nova Ilha do Retiro, além e partidas menos importantes na Vila Ipiranga (perto de Jequiá) e no campo da Torre. No primeiro turno deu Santa. No segundo, Sport. Na melhor de três, deu Santa, com duas vitórias por 2 x 1 e uma derrota no segundo jogo decisivo. Tará continuava artilheiro, com Sidinho e Siduca como outros destaques.");
                title.setImage(R.drawable.titles_1940);
                break;

            case "1946":
                title = new Title();
                title.setText("Foi um campeonato tumultuado. Na fase eliminatória, o Flamengo abandonou o torneio. Depois, o Sport desistiu. Santa e Náutico empataram em número de pontos e foram à decisão. Depois de um empate em 0 x 0 na primeira partida, foi a vez dos alvirrubros desistirem. Sem adversários, o Santa foi declarado campeão.");
                title.setImage(R.drawable.titles_1946);
                break;

            case "1947":
                title = new Title();
                title.setText("Com sete times, repetiu-se a fórmula de um turno eliminatório, seguido de outros dois turnos, cujos campeões disputariam a final. Santa Cruz e América conquistaram um turno cada e foram à decisão vencida pelo time coral em duas partidas, ambas com placares elásticos na Ilha do Retiro: 5 x 3 e 5 x 0. Os astros do bicampeonato eram Siduca, Eloi de Paula e Guaberinha.");
                title.setImage(R.drawable.titles_1947);
                break;

            case "1957":
                title = new Title();
                title.setText("De tão esperado e festejado, os mais velhos ainda dizem que essa foi a mais importante conquista do clube. Com cada um dos grandes da capital vencendo um turno, pela primeira vez a final seria disputada por três times. No primeiro, alvirrubros e rubro-negros empataram em 1 x 1. Bom para o Santa, que tirou o Náutico no páreo com um 3 x 1 na segunda partida. Num jogo emocionante, no qual abriu 3 x 0 e quase cede o empate, o Santa acabou campeão com um 3 x 2 sobre o Sport na Ilha do Retiro. O goleiro Aníbal, o defensor Aldemar, o ponta Lanzoninho e o atacante Mituca eram os ídolos do supercampeão.");
                title.setImage(R.drawable.titles_1957);
                break;

            case "1959":
                title = new Title();
                title.setText("Apenas seis times disputaram o torneio daquele ano. Com poucos participantes, os dirigentes abriram mão das fórmulas mirabolantes: dois turnos com todos os times jogando entre si. O campeão de cada turno garante vaga na final, ou seja, Santa Cruz x Náutico. Depois de um empate em 1 x 1, os corais venceram o segundo jogo por 2 x 1. Foi para a terceira partida precisando apenas de um empate, o que realmente aconteceu: 0 x 0, festa do time cujos destaques eram o defensor Nagel e o centroavante Mainha.");
                title.setImage(R.drawable.titles_1959);
                break;

            case "1969":
                title = new Title();
                title.setText("A torcida precisou esperar mais 10 anos por um novo título. O Santa ganhou um dos turnos e enfrentou o Sport na final. Ou melhor, nas finais, pois como não estavam previstas disputas de pênaltis, foram necessárias quatro partidas para definir o título. Na primeira, deu Santa fácil: 3 x 0. Com o empate sem gols na segunda partida, bastava um novo empate para o título, mas deu Sport. No quarto e último jogo, o Santa venceu por 2 x 1 nos Aflitos.  Mirobaldo, Luciano, Givanildo e o goleiro Pedrinho se destacaram no time campeão. Era só o começo.");
                title.setImage(R.drawable.titles_1969);
                break;

            case "1970":
                title = new Title();
                title.setText("O bicampeonato foi conquistado aconteceu em uma melhor-de-três contra o Náutico. Depois de um 0 x 0 na primeira partida série decisiva, o Santa venceu duas seguidas, por 2 x 1 e por 2 x 0. Como se repetiria nos próximos três anos, Luciano Veloso e Givanildo foram os principais nomes do título, que teve também o goleiro Detinho e o artilheiro Fernando Santana.");
                title.setImage(R.drawable.titles_1970);
                break;

            case "1971":
                title = new Title();
                title.setText("Com apenas seis times, os três turnos voltaram a ser utilizados na fórmula como maneira de prolongar o calendário. Como o Santa Cruz venceu dois turnos e o Sport apenas um, o time coral entrou em campo para a decisão como o único que seria campeão com apenas uma vitória. Foi exatamente o que aconteceu: 1 x 0, gol do ponteiro Cuíca, o bastante para levar a terceira em sequência para a avenida Beberibe.");
                title.setImage(R.drawable.titles_1971);
                break;

            case "1972":
                title = new Title();
                title.setText("Dessa vez, nem decisão houve. O Santa Cruz venceu os dois turnos e foi tetracampeão sem precisar disputar nenhuma partida decisiva. O time coral teve os três principais artilheiros do campeonato (Fernando Santana, Ramón e Luciano), marcou 64 gols e sofreu apenas cinco, sendo campeão antes mesmo dos dois últimos clássicos contra Náutico e Sport.");
                title.setImage(R.drawable.titles_1972);
                break;

            case "1973":
                title = new Title();
                title.setText("O pentacampeonato foi quase tão fácil quanto o tetra. O Santa venceu os dois primeiros turnos, mas o time acomodou-se na última fase e o Sport conquistou a vaga na final. Na partida decisiva, com 37 mil pessoas na Ilha do Retiro, Ramón não deu sopa para o azar e marcou os dois gols que garantiram o quinto troféu consecutivo.");
                title.setImage(R.drawable.titles_1973);
                break;

            case "1976":
                title = new Title();
                title.setText("Mais uma vez, os três grandes da capital venceram um turno cada um e chegaram à decisão em condições iguais. Mais uma vez, o Santa foi supercampeão. No caso, bisuper. O time começou mal, sem Ramón vendido para o Vasco e contra um Sport arrasador. O show dos novos atacantes Nunes e Vòlnei na goleada de 5 x 0 contra os rubro-negros mudou os rumos do campeonato. Na sequência final, um duplo 2 x 0 contra os dois rivais garantiram o título para o time que ainda tinha Gilberto no gol e Pio no ataque.");
                title.setImage(R.drawable.titles_1976);
                break;

            case "1978":
                title = new Title();
                title.setText("Novamente, um torneio em que não foi preciso partida decisiva alguma. Em crise e em conflito com a Federação, o Sport não participou. O campeonato foi organizado em três turnos. O Santa Cruz venceu todas as fases de todos os turnos com um time repleto de ídolos da torcida: Joel Mendes no gol, Carlos Alberto Barbosa na zaga, Pedrinho na lateral-esquerda, Jadir e Betinho no meio, Joãozinho na ponta-esquerda. O placar do último jogo (4 x 0 contra o Náutico), ilustra o que foi a competição.");
                title.setImage(R.drawable.titles_1978);
                break;

            case "1979":
                title = new Title();
                title.setText("O time e o treinador Evaristo Macedo foram mantidos. O ritmo também. O time do povo venceu todas as fases dos três turnos, culminando com 3 x 1 sobre o Náutico. Esse campeonato ficou marcado pelas grandes goleadas aplicadas, como o 13 x 0 sobre o sempre frágil Íbis e 9 x 1 em cima do Central.");
                title.setImage(R.drawable.titles_1979);
                break;

            case "1983":
                title = new Title();
                title.setText("Talvez tenha sido o mais improvável dos “super” do Santa Cruz. Depois de perder duas decisões de turno para cada um dos rivais, o time de Carlos Alberto Silva perdeu também a primeira fase do terceiro e último turno. Tinha de ganhar o quadrangular. Ganhou. E ganhou também a decisão do turno, numa partida contra o Sport disputada de maneira inédita em Caruaru. O título foi conquistado nas cobranças de pênaltis, depois de um 1 x 1 contra o Náutico. O goleiro Luís Neto, o então lateral-direito Ricardo Rocha, o volante Zé do Carmo e os atacantes Django e Gabriel também brilharam num time em que as grandes estrelas eram o meia Henágio e o próprio treinador.");
                title.setImage(R.drawable.titles_1983);
                break;

            case "1986":
                title = new Title();
                title.setText("Outro título bastante suado. Além dos times tradicionais da capital, o Central de Caruaru surpreendeu e se tornou um dos adversários mais duros. Na final, depois de vencer a primeira e a terceira fase, o time de Birigui, Zé do Carmo, Marlon e Jacozinho foi campeão com um 0 x 0 contra o Sport, na Ilha do Retiro.");
                title.setImage(R.drawable.titles_1986);
                break;

            case "1987":
                title = new Title();
                title.setText("Apesar do time bastante modificado, o bicampeonato foi semelhante à conquista do ano anterior. O Santa venceu o primeiro e o terceiro turnos. O Sport, o segundo. Os dois times foram para a decisão na Ilha, porém a vantagem do empate era dos tricolores. O jogo foi 1 x 1. Os destaques eram os goleiros Birigui e Luís Neto, além da força da marcação de Zé do Carmo e o atacante Rinaldo.");
                title.setImage(R.drawable.titles_1987);
                break;

            case "1990":
                title = new Title();
                title.setText("No ano em que Rivaldo estreou como profissional, o Santa venceu os dois primeiros turnos com facilidade. Entretanto, um gol sofrido na prorrogação, na final do terceiro turno, provocou uma decisão em duas partidas contra o Sport, com ligeira vantagem para o time coral. O Santa venceu o primeiro jogo na Ilha, mas perdeu o segundo no Arruda. Foi campeão porque garantiu o empate na prorrogação. Leto e Mazinho se destacavam no time.");
                title.setImage(R.drawable.titles_1990);
                break;

            case "1993":
                title = new Title();
                title.setText("A decisão do título foi uma das mais emocionantes da história do futebol no estado. O Santa chegou á final com a vantagem de dois empates, mas perdeu a primeira partida para o Náutico por 0 x 1. Precisava vencer a segunda para fazer valer a vantagem numa prorrogação. Levou um gol logo no primeiro tempo e amargou a expulsão da sua esperança de gols, o centroavante Washington. No último minuto, o Santa virou o jogo e sagrou-se campeão graças a um herói que veio do banco de reservas: Célio, o autor do gol da vitória.");
                title.setImage(R.drawable.titles_1993);
                break;

            case "1995":
                title = new Title();
                title.setText("Num campeonato cada vez mais interiorizado (com times de cinco cidades do interior), o Santa assistiu o Porto, de Caruaru, e Náutico decidirem o primeiro turno. O segundo turno foi um passeio tricolor: contando com os 27 gols do meia-artilheiro Luís Carlos, o time do povo chegou à final e venceu as duas partidas decisivas contra os alvirrubros.");
                title.setImage(R.drawable.titles_1995);
                break;

            case "2005":
                title = new Title();
                title.setText("Depois de 10 anos sem levantar uma troféu, o Santa Cruz acabou campeão com surpreendente facilidade, garantindo a taça sem precisar ir á decisão e com uma rodada de antecipação, num jogo em Petrolina. Perdeu apenas uma partida, logo no início da competição e, engatando uma série de 13 vitórias consecutivas, conquistou os dois turnos. Carlinhos Bala e Rosembrick foram os destaques do time, mas a grande estrela estava no banco: o técnico Givanildo Oliveira.");
                                // Unlike the neighbouring year cases, this one sets the image to
                                // the int literal 1 rather than a drawable reference. Whatever
                                // reads the image receives that number unchanged.
                                title.setImage(1);
                break;

            case "2011":
                title = new Title();
                title.setText("A conquista desse título foi o estopim de uma série de conquistas que encerraram o pior momento da história do clube. Mesmo longe das divisões principais do futebol brasileiro, o Santa Cruz jogou mais que os dois rivais que contavam com melhores recursos e estrutura, levantando a taça depois de duas partidas contra o Sport. O atacante Gilberto se destacou, mas o goleiro Tiago Cardoso começou a se tornar um dos maiores ídolos da torcida, o que se consolidou nos anos seguintes.");
                                // The year cases from here to the last year keep the same
                                // three-step pattern: new Title, text, drawable id.
                                title.setImage(R.drawable.titles_2011);
                break;

            case "2012":
                title = new Title();
                title.setText("Com a base do ano anterior mantida, mais o reforço de Dênis Marques no ataque substituindo Gilberto, o Santa Cruz foi bicampeão. A fórmula da competição foi igual a do ano anterior: turno único com jogos de ida-e-volta para classificar quatro semifinalistas. O Santa Cruz terminou a primeira fase em segundo, passou pelo Salgueiro sem problemas e chegou à decisão como azarão contra o Sport. Empatou o primeiro jogo no Arruda e foi campeão no estádio adversário ao vencer por 3 x 2.");
                                title.setImage(R.drawable.titles_2012);
                break;

            case "2013":
                title = new Title();
                title.setText("O tricampeonato seguiu um script semelhante às emoções do bi. Mais uma vez o Santa Cruz era o azarão contra o time rubro-negro. Mais uma vez, foi campeão em território alheio. Depois de duas semifinais dramáticas contra o Náutico, os corais venceram o primeiro jogo da decisão por 1 x 0. Em seguida, 2 x 0 fora de casa. Os destaques foram, mais uma vez, os milagres de Tiago Cardoso e Dênis Marques com seus gols decisivos. O jogador mais lembrado pela torcida, contudo, foi Flávio Caça-Rato.");
                                title.setImage(R.drawable.titles_2013);
                break;

            case "2015":
                title = new Title();
                title.setText("No começo, nada indicava que o Santa voltaria a ser campeão. Totalmente reformulado e sem contar com Tiago Cardozo, contundido, o time iniciou o ano sofrendo uma série de derrotas. Aos poucos, o time encontrou a melhor forma de jogar e protagonizou uma decisão inédita contra o Salgueiro, primeiro time do interior de Pernambuco a disputar uma final. O Santa foi campeão em pleno Arruda, com destaque para o meia João Paulo, o zagueiro Alemão e o atacante Betinho.");
                                title.setImage(R.drawable.titles_2015);
                break;

            // First category case. Its text lists several trophies with their years inside one
            // string, and its image is set to the literal 1 like the other category cases.
            case "OUTROS TÍTULOS ESTADUAIS":
                title = new Title();
                title.setText("O Santa Cruz também possui 12 troféus do Torneio Início (competição de apenas um dia, envolvendo todos os times que disputariam o campeonato estadual) relativos aos anos de 1919, 1926, 1937, 1939, 1946, 1947, 1954, 1956, 1969, 1971, 1972 e 1976. Foi quatro vezes campeão da Copa Pernambuco (2008, 2009, 2010, 2012) e uma vez da Taça Recife (1971).");
                                title.setImage(1);
                break;

            // The text below holds several separate achievements in one string, separated by
            // embedded "\n\n" pairs and in one spot by several blank lines. Any view that shows it
            // keeps those breaks as paragraph gaps.
            case "CONQUISTAS NACIONAIS":
                title = new Title();
                title.setText("Vice-campeão Brasileiro série B 1999 – O acesso veio na raça, no coração, quando ninguém acreditava, ou seja, uma conquista típica do Santa Cruz Futebol Clube. A última das oito vagas para a fase final aconteceu na última rodada, com um gol suado e uma combinação improvável de resultados. No mata-mata contra o São Caetano, time com melhor campanha, o gol salvador saiu no final, na casa do adversário. No quadrangular final, o acesso só foi assegurado na última rodada graças a um 0 x 0 contra o campeão Goiás.\n\nVice-campeão Brasileiro da série B 2005 – Na turno inicial que definiu os oito times que disputariam as duas vagas de acesso para o Brasileirão, o Santa Cruz fez uma campanha impecável e se classificou em primeiro lugar. Passou sem sustos pelo primeiro quadrangular contra Grêmio, Santo André e Avaí. Na última rodada do quadrangular decisivo, o time coral confirmou acesso vencendo a Portuguesa, mas o título escapou graças à Vitória do Grêmio sobre o Náutico.\n\nVice-campeão Brasileiro série D 2011 – A conquista da vaga para a terceira divisão nacional veio com dois empates contra o Treze. Com o 3 x 3 em Campina Grande, o Santa confirmou o acesso diante de 60 mil pessoas no Arruda (recorde de público internacional para jogos de divisões inferiores). Passou pelo Cuiabá na semifinal, mas, já sem a pressão para vencer, perdeu a final para o Tupi, de Minas Gerais.\n\n\n\nCampeão Brasileiro Série C 2013 – Depois do tri estadual, o time do povo entrou no campeonato como favorito, mas começou mal. As mudanças de treinador não ajudaram. O time, porém, voltou a encaixar e confirmou o favoritismo, conseguindo o acesso para a Série B arrastando multidões para o Arruda. Na decisão, ganhou do Sampaio Corrêa por 2 x 1. Os destaques foram Tiago Cardozo, Flávio Caça-Rato e André Dias.\n\nVice-campeonato brasileiro da série B 2015\n\nO Santa Cruz protagonizou a maior arrancada de um clube da segunda divisão rumo à série A. Da vice-lanterna na quinta rodada do campeonato para o vice-campeonato ao final da competição. As contratações de Grafite e do treinador Marcelo Martelotte foram os combustíveis que alimentaram a ascensão para a série A depois de 10 anos. Duas vitórias sobre o Bahia e um 3 x 0 em cima do Botafogo em pleno estádio Engenhão podem ser considerados os melhores momentos do time.");
                                // Same literal image value as the other category cases; the body
                                // of this group is carried entirely by the multi-paragraph text.
                                title.setImage(1);
                                break;

            // Header string and case label are both uppercase with an accent-free spelling; both
            // sides must change together if the wording is edited.
            case "OUTRAS CONQUISTAS NACIONAIS":
                title = new Title();
                title.setText("Por duas vezes, o Santa Cruz alcançou a quarta colocação em campeonatos brasileiros. Na primeira vez, em 1960, foi eliminado pelo Fortaleza nas semifinais da Taça Brasil (torneio com os 17 campeões estaduais, precursor do Brasileirão). Em 1975, chegou às semifinais do Brasileirão, quando perdeu para o Cruzeiro por 2 x 3 no Arruda.");
                                title.setImage(1);
                break;
            // No blank line separates this case from the previous one. Control still cannot fall
            // through, because the previous case ends with break.
            case "CONQUISTAS REGIONAIS":
                title = new Title();
                // The text again uses "\n\n" to split a tournament summary, a list of smaller
                // trophies and a later regional title into separate paragraphs within one entry.
                title.setText("Torneio Norte-Nordeste 1967 – Disputado em turno único com jogos ida-e-volta com times de Pernambuco, Ceará e Pará. O Santa Cruz foi campeão com 6 vitórias e 18 gols a favor. O Clube do Remo ficou com a vice-liderança.\n\nO Santa Cruz também foi campeão da Taça Pernambuco-Bahia de 1956, do Torneio Quadrangular do Recife de 1961, com participação dos três grandes da capital mais o Fluminense-RJ, além do Torneio Pernambuco-Paraíba , em 1962, contra Sport, Treze e Campinense.\n\nCampeão do Nordeste 2016\n\nO início não foi nada animador. A derrota em casa para o Bahia, um empate contra o Juazeirense também no Arruda e a segunda derrota para o Bahia, desta vez jogando com um time reserva, botaram abaixo o favoritismo coral. O Santa mudou de técnico – saiu Marcelo Martelotte, entrou Milton Mendes – e o futebol apareceu em grande estilo. No mata-mata, Ceará e Bahia foram eliminados no Castelão e Fonte Nova, respectivamente. Depois, duas decisões nervosas contra o Campinense, com direito a uma invasão da torcida tricolor a Campina Grande. Foi a sexta taça que o capitão Tiago Cardoso levantou em seis temporadas pelo clube.");
                                title.setImage(1);
                break;
            // A single-paragraph category whose text describes one award. The image stays at the
            // shared literal value.
            case "CONQUISTAS INTERNACIONAIS":
                title = new Title();
                title.setText("Fita Azul Internacional – Numa época em que o calendário de disputas internas era pequeno, essa era uma premiação concedida pela CBD (atual CBF) aos times brasileiros que voltavam invictos das frequentes excursões para o exterior. O Santa Cruz a conquistou em 1980, quando viajou para o Kuwait, Qatar, Emirados Árabes, Bahrein, Arábia Saudita, Romênia e França, vencendo 10 partidas e empatando duas.");
                title.setImage(1);
                break;
            // The last case matches the last header added in prepareHeaders, so every one of the
            // 34 header strings has its own case and none of them reaches default.
            case "OUTRAS CONQUISTAS":
                title = new Title();
                title.setText("Em 2003, o Santa Cruz excursionou para o Vietnã e venceu o recém-criado Torneio Vinausteel, contra times vietnamitas. No ano seguinte, o torneio foi conquistado pelo FC Porto, de Portugal. Os troféus da Taça Refinaria 1995 e do Torneio de Verão da Cidade do Recife, de 1997, também fazem parte do acervo tricolor.");
                title.setImage(1);
                break;

            // Reached only by strings outside the header list. It leaves the initial empty Title
            // as the result.
            default:
                break;
        }
        // Single exit point: the Title chosen by the matching case, or the empty default.
        return title;
    }

    @Override
    public void onResume() {
        // Must be called before the fragment's own work; the Fragment class throws if an override
        // of onResume skips the super call.
        super.onResume();    
        // Depends on the context field set in onCreateView. The two branches differ only in which
        // user value is passed; the two literal arguments are identical in both.
        if (Settings.isLoggedIn(context)) {
            // Logged-in path: reports with the value from Settings.getUserR, regardless of the
            // download flag.
            Util.collectUserStats(this.context, "10", Settings.getUserR(this.context), "460");
        } else if (!(boolean) MyApplication.getInstance().get("redownloadData")) {
            // Same call as the logged-in branch but with the value from Settings.getUserD, the
            // only user value this path has available.
            Util.collectUserStats(this.context, "10", Settings.getUserD(this.context), "460");
        }

    }

}
