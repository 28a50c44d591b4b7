/*
 * Groups the Datos list by theme into an expandable list, with one collapsible section per fixed
 * category name, each holding the titles whose theme equals that name. obtenerTemas scans the
 * whole list for one category and encodes each match as "titulo - tema". The renderer splits that
 * string back, so a tapped child shows its title and opens DetalleActivity with the title and
 * theme as extras. As in Alabanza, the list comes from the arguments Bundle in onCreateView, and
 * items whose theme matches none of the category strings appear in no section.
 */
package com.galrelor.corolldm.Fragmentos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelor.corolldm.CategoriaTema;
import com.galrelor.corolldm.Datos;
import com.galrelor.corolldm.DetalleActivity;
import com.galrelor.corolldm.R;

import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class Temas extends Fragment {
    /**
     * Replaced in onCreateView by the copy read from the arguments Bundle.
     */
    ArrayList<Datos> Lista;
    /**
     * The list is handed in through this constructor; all sections below are built from it. It is
     * kept in the arguments Bundle too, so that a fragment restored through the no-argument
     * constructor gets it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public Temas (ArrayList lista){
        this.Lista = lista;
        Bundle argumentos = new Bundle();
        argumentos.putSerializable("lista", lista);
        setArguments(argumentos);
    }

    public Temas (){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A "lista" argument must be present. Without one, getArguments returns null and this call
        // throws.
        Lista = (ArrayList<Datos>) getArguments().getSerializable("lista");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temas, container, false);

        final ExpandableLayout expandableLayout = (ExpandableLayout) view.findViewById(R.id.expandable_layout);

        // One Intent is shared by every child click. Each click overwrites both extras before
        // starting, so the values sent are those of the child just tapped.
        final Intent paso = new Intent(Temas.this.getActivity().getApplicationContext(), DetalleActivity.class);

        // Parents render as CategoriaTema headers and children as the "titulo - tema" strings
        // built by obtenerTemas.
        expandableLayout.setRenderer(new ExpandableLayout.Renderer<CategoriaTema, String>() {
            @Override
            public void renderParent(View view, CategoriaTema model, boolean isExpanded, int parentPosition) {
                ((TextView) view.findViewById(R.id.tv_nombre)).setText(model.nombre);
                // The arrow points up while the section is open and down while it is closed.
                view.findViewById(R.id.arrow).setBackgroundResource(isExpanded
                        ? R.drawable.ic_arrow_up
                        : R.drawable.ic_arrow_down);
            }

            @Override
            public void renderChild(View view, String model, int parentPosition, int childPosition) {
                // Children are stored by obtenerTemas as "titulo - tema", so splitting at the last
                // " - " puts the title at index 0 and the theme at index 1, even when the title
                // holds " - " itself. E.g. "Cristo Vive - Gloria" gives ["Cristo Vive", "Gloria"].
                final int corte = model.lastIndexOf(" - ");
                // corte + 3 skips the three characters of " - ". Children built by obtenerTemas
                // always hold the separator, so corte is not -1 for them. Splitting at the last
                // one is right because none of the category names contain " - ".
                final String partes[] = {model.substring(0, corte), model.substring(corte + 3)};
                ((TextView) view.findViewById(R.id.tv_child_nombre)).setText(partes[0]);
                final TextView textView = (TextView)view.findViewById(R.id.tv_child_nombre);

                //Evento click
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // partes is final and local to this renderChild call, so each listener
                        // keeps the title and theme of its own child.
                        paso.putExtra("titulo", partes[0]);
                        paso.putExtra("tema", partes[1]);
                        startActivity(paso);
                    }
                });

            }
        });

        // Each call scans the whole list once, so building these 35 sections costs 35 passes over
        // Lista. Matching uses String.equals, so a theme must match a name here exactly, including
        // case and accents, as in "Adoración".
        Section<CategoriaTema, String> alabanza = obtenerTemas("Alabanza", Lista);
        Section<CategoriaTema, String> adoracion = obtenerTemas("Adoración", Lista);
        Section<CategoriaTema, String> advenimiento = obtenerTemas("Advenimiento", Lista);
        Section<CategoriaTema, String> amanecer = obtenerTemas("Amanecer", Lista);
        Section<CategoriaTema, String> amor = obtenerTemas("Amor", Lista);
        Section<CategoriaTema, String> bautismo = obtenerTemas("Bautismo", Lista);
        Section<CategoriaTema, String> bienvenida = obtenerTemas("Bienvenida", Lista);
        Section<CategoriaTema, String> confianza= obtenerTemas("Confianza", Lista);
        Section<CategoriaTema, String> consagracion= obtenerTemas("Consagración", Lista);
        Section<CategoriaTema, String> despedida = obtenerTemas("Despedida", Lista);
        Section<CategoriaTema, String> duermen = obtenerTemas("Duermen", Lista);
        Section<CategoriaTema, String> eleccion = obtenerTemas("Elección", Lista);
        Section<CategoriaTema, String> esperanza = obtenerTemas("Esperanza", Lista);
        Section<CategoriaTema, String> evangelizacion = obtenerTemas("Evangelización", Lista);
        Section<CategoriaTema, String> finAnio = obtenerTemas("Fin de Año", Lista);
        Section<CategoriaTema, String> gloria = obtenerTemas("Gloria", Lista);
        Section<CategoriaTema, String> gozo = obtenerTemas("Gozo", Lista);
        Section<CategoriaTema, String> gracia = obtenerTemas("Gracia", Lista);
        Section<CategoriaTema, String> gratitud = obtenerTemas("Gratitud", Lista);
        Section<CategoriaTema, String> honra= obtenerTemas("Honra", Lista);
        Section<CategoriaTema, String> intercesion= obtenerTemas("Intercesión", Lista);
        Section<CategoriaTema, String> juventud= obtenerTemas("Juventud", Lista);
        Section<CategoriaTema, String> liberalidad= obtenerTemas("Liberalidad", Lista);
        Section<CategoriaTema, String> llamamiento = obtenerTemas("Llamamiento", Lista);
        Section<CategoriaTema, String> lucha = obtenerTemas("Lucha", Lista);
        Section<CategoriaTema, String> meditacion = obtenerTemas("Meditación", Lista);
        Section<CategoriaTema, String> ninez= obtenerTemas("Niñez", Lista);
        Section<CategoriaTema, String> obra= obtenerTemas("Obra", Lista);
        Section<CategoriaTema, String> oracion = obtenerTemas("Oración", Lista);
        Section<CategoriaTema, String> pasion = obtenerTemas("Pasión", Lista);
        Section<CategoriaTema, String> peticion= obtenerTemas("Petición", Lista);
        Section<CategoriaTema, String> restauracion= obtenerTemas("Restauración", Lista);
        Section<CategoriaTema, String> santaCena= obtenerTemas("Santa Cena", Lista);
        Section<CategoriaTema, String> sieteDeMayo = obtenerTemas("7 de Mayo", Lista);
        // "none" is matched as a literal theme value, like any other category name.
        Section<CategoriaTema, String> none = obtenerTemas("none", Lista);

        // Sections are added in the order they were built, each one even when its children list is
        // empty.
        expandableLayout.addSection(alabanza);
        expandableLayout.addSection(adoracion);
        expandableLayout.addSection(advenimiento);
        expandableLayout.addSection(amanecer);
        expandableLayout.addSection(amor);
        expandableLayout.addSection(bautismo);
        expandableLayout.addSection(bienvenida);
        expandableLayout.addSection(confianza);
        expandableLayout.addSection(consagracion);
        expandableLayout.addSection(despedida);
        expandableLayout.addSection(duermen);
        expandableLayout.addSection(eleccion);
        expandableLayout.addSection(esperanza);
        expandableLayout.addSection(evangelizacion);
        expandableLayout.addSection(finAnio);
        expandableLayout.addSection(gloria);
        expandableLayout.addSection(gozo);
        expandableLayout.addSection(gracia);
        expandableLayout.addSection(gratitud);
        expandableLayout.addSection(honra);
        expandableLayout.addSection(intercesion);
        expandableLayout.addSection(juventud);
        expandableLayout.addSection(liberalidad);
        expandableLayout.addSection(llamamiento);
        expandableLayout.addSection(lucha);
        expandableLayout.addSection(meditacion);
        expandableLayout.addSection(ninez);
        expandableLayout.addSection(obra);
        expandableLayout.addSection(oracion);
        expandableLayout.addSection(pasion);
        expandableLayout.addSection(peticion);
        expandableLayout.addSection(restauracion);
        expandableLayout.addSection(santaCena);
        expandableLayout.addSection(sieteDeMayo);
        expandableLayout.addSection(none);

        return view;
    }

    /**
     * Builds one section whose header is categoria and whose children are the entries of datos
     * with exactly that theme, kept in list order.
     */
    private Section<CategoriaTema, String> obtenerTemas(String categoria, ArrayList<Datos> datos){
        Section<CategoriaTema, String> temas = new Section<>();
        temas.parent = new CategoriaTema(categoria);
        List<String> hijos = new ArrayList<>();
        for (int i = 0; i< datos.size(); i++){
            // getTema is called on each item, so every Datos here needs a non-null theme or the
            // equals call throws.
            if (datos.get(i).getTema().equals(categoria)) {
                // Encodes the title and theme into one string, such as "Cristo Vive - Gloria",
                // which renderChild splits back at the last " - ".
                hijos.add(datos.get(i).getTitulo() + " - " + datos.get(i).getTema());
            }
        }
        temas.children.addAll(hijos);
        return temas;
    }
}
