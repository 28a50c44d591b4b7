/*
 * Shows the whole Datos list in a searchable ListView. Each edit of the search box filters the
 * adapter by title, and tapping a row opens DetalleActivity with that row's title and theme. The
 * list is read back from the arguments Bundle when the view is created, so the fragment has to be
 * built through the one-argument constructor or be given a "lista" argument some other way.
 */
package com.galrelor.corolldm.Fragmentos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.galrelor.corolldm.Adaptador;
import com.galrelor.corolldm.Datos;
import com.galrelor.corolldm.DetalleActivity;
import com.galrelor.corolldm.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class Alabanza extends Fragment {
    ListView listaDatos;
    EditText editText;
    Adaptador miadaptador;
    ArrayList<Datos> Lista = new ArrayList<>();

    /**
     * The list comes in through this constructor and is kept in the arguments Bundle too, so that
     * a fragment restored through the no-argument constructor gets it back in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public Alabanza(ArrayList lista){
        this.Lista = lista;
        Bundle argumentos = new Bundle();
        argumentos.putSerializable("lista", lista);
        setArguments(argumentos);
    }

    public Alabanza(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments that hold "lista". When no arguments were set, getArguments returns
        // null and this line throws.
        Lista = (ArrayList<Datos>) getArguments().getSerializable("lista");
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_alabanza, container, false);

        // ListView con todos los datos
        listaDatos= (ListView) view.findViewById(R.id.lstDatos);
        // EditText para realizar búsquedas
        editText=(EditText)view.findViewById(R.id.txtsearch);

        // Filtering only reassigns the adapter's own field, so Lista keeps every item.
        miadaptador = new Adaptador(getActivity().getApplicationContext(), Lista);
        listaDatos.setAdapter(miadaptador);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filter.filter runs the search asynchronously and drops any earlier request that
                // has not run yet, so fast typing only filters the latest text.
                miadaptador.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listaDatos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition asks the adapter, which reads the current filtered list, so
                // the position refers to the row as it is shown.
                Datos datos = (Datos) parent.getItemAtPosition(position);
                Intent paso = new Intent(Alabanza.this.getActivity().getApplicationContext(), DetalleActivity.class);
                // Only the title and theme are passed, so DetalleActivity gets neither the id nor
                // the image.
                paso.putExtra("titulo", datos.getTitulo());
                paso.putExtra("tema", datos.getTema());
                startActivity(paso);
            }
        });
        return view;
    }

}
