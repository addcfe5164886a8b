/*
 * Shows one page of the photo step and lets the user capture or pick its picture. The page index
 * from the arguments selects which photo and subtitle the host activity supplies. A tap, when
 * editing is active, opens a bottom sheet, and onSelected starts either the camera (after a
 * permission check, writing to a temp file exposed through FileProvider) or the gallery.
 * onActivityResult decodes the returned image, crops it to a square the width of the photo layout,
 * and hands it to the shared view model and to the host through onConfirmarFoto. The camera file
 * path is kept in photoFile and in the saved state, because the camera reply does not carry it.
 */
package br.com.galronor.taxi.drivermachine.cadastro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import br.com.galronor.taxi.drivermachine.R;
import br.com.galronor.taxi.drivermachine.databinding.FragmentCadastroFotoCapturaBinding;
import br.com.galronor.taxi.drivermachine.util.CrashUtil;
import br.com.galronor.taxi.drivermachine.util.ImageUtil;
import br.com.galronor.taxi.drivermachine.util.ManagerUtil;
import br.com.galronor.taxi.drivermachine.viewmodels.cadastrofotoviewmodel.CadastroFotoViewModel;
import br.com.galronor.taxi.drivermachine.widget.ActionSelectorBottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CadastroFotoCapturaFragment extends Fragment
        implements ActionSelectorBottomSheetDialogFragment.OnActionSelectedListener {
    /**
     * Argument key under which newInstance stores the page index.
     */
    private static final String ARG_PAGE_INDEX = "ARG_PAGINA_INDEX";
    private static final String STATE_FOTO = "STATE_FOTO";

    /**
     * These codes tell camera replies from gallery replies in onActivityResult. Any other code is
     * ignored.
     */
    private static final int REQUEST_CODE_ABRIR_CAMERA = 671;
    private static final int REQUEST_CODE_ABRIR_GALERIA = 672;

    private int paginaIndex;
    /**
     * Set only when the host is CadastroEtapaFotoActivity. onCreateView and onActivityResult call
     * it, so the fragment depends on that host.
     */
    private CadastroEtapaFotoActivity dataProvider;
    private CadastroFotoViewModel viewModel;
    private FragmentCadastroFotoCapturaBinding binding;

    private String currentPhotoPath;

    public CadastroFotoCapturaFragment() { }

    /**
     * The index is stored as a boxed Integer and unboxed in onCreate. A fragment built without
     * this factory keeps paginaIndex at 0.
     */
    public static CadastroFotoCapturaFragment newInstance(int paginaIndex) {
        CadastroFotoCapturaFragment fragment = new CadastroFotoCapturaFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE_INDEX, paginaIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paginaIndex = (Integer) getArguments().getSerializable(ARG_PAGE_INDEX);
        }
        // A capture started before the page was recreated still decodes its file
        if (savedInstanceState != null && savedInstanceState.getString(STATE_FOTO) != null) {
            photoFile = new File(savedInstanceState.getString(STATE_FOTO));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null)
            outState.putString(STATE_FOTO, photoFile.getAbsolutePath());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof CadastroEtapaFotoActivity){
            dataProvider = (CadastroEtapaFotoActivity)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cadastro_foto_captura, container, false);
        // The view model is scoped to the activity, so pages share it. Each page's onCreateView
        // replaces fotoEscolhida with that page's own photo.
        viewModel = new ViewModelProvider(requireActivity()).get(CadastroFotoViewModel.class);
        viewModel.setFotoEscolhida(dataProvider.getFoto(paginaIndex));
        // Needed so the binding can observe the view model's LiveData and update the layout.
        binding.setLifecycleOwner(this);
        binding.setModel(viewModel);
        binding.imgFoto.setOnClickListener(view -> {  });
        binding.imgSemFoto.setOnClickListener(v -> capturarFoto());
        binding.layCapturarFotoLabel.setOnClickListener(v -> capturarFoto());

        viewModel.setSubtitulo( dataProvider.getSubtitulo(paginaIndex));
        return binding.getRoot();
    }

    /**
     * The chooser opens only when isEditActive holds true. A null or false value makes taps do
     * nothing. The chosen row returns as a position to onSelected.
     */
    public void capturarFoto(){
        //Caso esteja cadastro ou edição ou alguam coisa assim.
        if (viewModel.getIsEditActive().getValue() != null
                && viewModel.getIsEditActive().getValue() ){
            ActionSelectorBottomSheetDialogFragment actionSelectorDialog =
                    ActionSelectorBottomSheetDialogFragment.newInstance(
                            new String[]{getString(R.string.foto_camera)
                                    , getString(R.string.foto_galeria)});
            actionSelectorDialog.show(getChildFragmentManager(),"OptionSelectorBottomSheetDialogFragment");
        }
    }

    /**
     * Launched from the host activity rather than the fragment, so the gallery reply goes to the
     * activity's onActivityResult first.
     */
    protected void carregarFotos(){
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");

        requireActivity().startActivityForResult(pickPhoto, REQUEST_CODE_ABRIR_GALERIA);
    }

    /**
     * Kept as a field, and in the saved state, because the camera result carries no file;
     * onActivityResult decodes from this path.
     */
    File photoFile;

    /**
     * Without permission it only requests it, and onRequestPermissionsResult calls this again once
     * everything is granted. If no app handles the capture intent, nothing happens. photoFile is
     * reset first, so a createImageFile failure leaves it null and no capture starts.
     */
    protected void carregarCamera(){
        if(!ManagerUtil.hasCameraPermissions(getContext())){
            requestCameraPermission();
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(requireContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = null;
            try {
                photoFile = createImageFile();
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // FileProvider turns the private file into a content URI the camera app may
                    // write to. The authority must match a provider declared in the manifest.
                    Uri fileUri = FileProvider.getUriForFile(
                            requireContext(),
                            "br.com.galronor.taxi.drivermachine.provider",
                            photoFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(takePictureIntent, REQUEST_CODE_ABRIR_CAMERA);
                }
            }
            catch (IOException e) {
                CrashUtil.logException(e);
            }
        }
    }

    /**
     * The prefix carries the date and time to the second. createTempFile then adds unique
     * characters and the .jpg suffix, so two captures in the same second get different files. If
     * getExternalFilesDir returns null, createTempFile falls back to the system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Asked through the activity with the activity's camera request code. The check below accepts
     * the result under that same code.
     */
    protected void requestCameraPermission(){
        ActivityCompat.requestPermissions(requireActivity(), ManagerUtil.REQUIRED_CAMERA_PERMISSIONS, CadastroEtapaFotoActivity.REQUEST_CODE_PERMISSAO_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if( requestCode == CadastroEtapaFotoActivity.REQUEST_CODE_PERMISSAO_CAMERA){
            // An empty result array (the request was cut short, e.g. by another one pending) grants
            // nothing, so the camera is not asked for again.
            boolean hasAllPermissions = grantResults.length > 0;
            if(grantResults.length > 0) {
                // Any entry that is not PERMISSION_GRANTED clears the flag, so all requested
                // permissions must be granted before the camera opens.
                for (int i = 0; i < grantResults.length; i++){
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                        hasAllPermissions = false;
                }
            }
            if(hasAllPermissions)
                carregarCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmapFoto = null;
            switch (requestCode){
                case REQUEST_CODE_ABRIR_CAMERA :
                    bitmapFoto = ImageUtil.decodeSampledBitmapFromFilePath(photoFile
                            , binding.layFoto.getWidth()
                            , binding.layFoto.getWidth());
                    break;
                case REQUEST_CODE_ABRIR_GALERIA :
                    Uri selectedImage = data.getData();
                    if(selectedImage != null) {
                        bitmapFoto = ImageUtil.decodeSampledBitmapFromResourceMemOpt(
                                getContext()
                                , selectedImage
                                , binding.layFoto.getWidth()
                                , binding.layFoto.getWidth());
                    }
                    break;
                default:
                    return;
            }

            bitmapFoto = ImageUtil.squareAndResize(bitmapFoto, binding.layFoto.getWidth(), binding.layFoto.getWidth());
            BitmapDrawable bmpDrawable = new BitmapDrawable(getResources(), bitmapFoto);
            viewModel.setFotoEscolhida( bmpDrawable);
            dataProvider.onConfirmarFoto( bmpDrawable);
        }
    }

    @Override
    public void onSelected(int position) {
        switch (position){
            case 0 : carregarCamera(); break;
            default:
            case 1 : carregarFotos(); break;
        }
    }
}
