/*
 * Shows the permits of one fleet car as a vertical list with dividers. `onCreateView` builds the
 * list and immediately starts a background job that reads the car identity, so `setCarFleetIdent`
 * has to be called before the view is created. When the job finishes, its result replaces the
 * shared `permits` field and the adapter redraws from that field. The identity and the loaded list
 * are carried across state loss through the memory-bundle save and restore hooks.
 */
package com.renvalor.hruilib.HCF.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrobjects.HCF.HRCarFleetPermit;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

import java.util.List;

public class ZCarfleetInfoCarPermitsFragment extends HRFragment {

  /**
   * Keys for the identity and the permits list in the `MemoryBundle`; save and restore must use
   * the same keys.
   */
  private static final String CAR_IDENT_TAG = "carIdentTag";
  private static final String CAR_PERMITS_TAG = "carPermitsTag";


  private RecyclerView permitsList;
  private PermitsAdapter permitsAdapter;

  private IHRCarfleetIdent carfleetIdent;
  /**
   * Stays null until the load job delivers a result, and the adapter treats null as an empty list.
   */
  private List<HRCarFleetPermit> permits;

  public ZCarfleetInfoCarPermitsFragment() {

  }

  /**
   * The arguments bundle stays empty and the car identity is not passed through it, so callers
   * must also call `setCarFleetIdent`.
   */
  public static ZCarfleetInfoCarPermitsFragment newInstance() {
    Bundle args = new Bundle();
    ZCarfleetInfoCarPermitsFragment fragment = new ZCarfleetInfoCarPermitsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.hcf_fragment_car_permits, container, false);
    permitsList = rootView.findViewById(R.id.permits_list);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    permitsList.setLayoutManager(linearLayoutManager);

    // Dividers follow the layout manager's orientation, which is vertical for a default
    // `LinearLayoutManager`.
    InsetDividerItemDecoration inset = new InsetDividerItemDecoration(permitsList.getContext(),
        linearLayoutManager.getOrientation());
    permitsList.addItemDecoration(inset);

    permitsAdapter = new PermitsAdapter();
    permitsList.setAdapter(permitsAdapter);
    // Loading starts only after the adapter is created, because `onJobExecuted` calls
    // `notifyDataSetChanged` on it.
    loadCarPermits();
    return rootView;
  }

  private void loadCarPermits() {
    errorInfo error = new errorInfo();
    SimpleAsyncJob<List<HRCarFleetPermit>> job = new SimpleAsyncJob<List<HRCarFleetPermit>>() {
      @Override
      public List<HRCarFleetPermit> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
        // Both the car id and the company id are needed; without either, the job returns null and
        // no query is made.
        if (carfleetIdent.getCarId() != null && carfleetIdent.getCompanyId() != null) {
          return HRCarFleetPermit.list(carfleetIdent, errorInfo);
        }
        return null;
      }

      @Override
      public void onJobExecuted(List<HRCarFleetPermit> result) {
        // The whole list is replaced rather than merged, so every row is redrawn.
        permits = result;
        permitsAdapter.notifyDataSetChanged();
      }
    };
    createAsyncJobManager(job, error).execute();
  }

  /**
   * Must be set before `onCreateView` runs, since `loadCarPermits` reads this identity in the
   * background.
   */
  public void setCarFleetIdent(IHRCarfleetIdent ident) {
    carfleetIdent = ident;
  }

  @Override
  protected void onSaveMemoryData(MemoryBundle data) {
    super.onSaveMemoryData(data);
    data.put(CAR_IDENT_TAG, carfleetIdent);
    data.put(CAR_PERMITS_TAG, permits);
  }

  @Override
  protected void onRestoreMemoryData(MemoryBundle data) {
    super.onRestoreMemoryData(data);
    carfleetIdent = (IHRCarfleetIdent) data.get(CAR_IDENT_TAG);
    permits = (List<HRCarFleetPermit>) data.get(CAR_PERMITS_TAG);
  }

  private class PermitsAdapter extends RecyclerView.Adapter<PermitHolder> {

    @Override
    public PermitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View permitAsView = LayoutInflater.from(getContext()).inflate(R.layout.hcf_layout_permit_list_item,
          parent, false);
      return new PermitHolder(permitAsView);
    }

    @Override
    public void onBindViewHolder(PermitHolder holder, int position) {
      // `position` is always below `getItemCount`, which is the size of this same list.
      HRCarFleetPermit permit = permits.get(position);
      holder.permitName.setText(permit.getPermitDAO().getPermitDesc());
      holder.permitStartDate.setText(getContext().getString(R.string.date_from_format,
          permit.getStartDate().toMediumString()));
      holder.permitEndDate.setText(getContext().getString(R.string.date_to_format,
          permit.getEndDate().toMediumString()));

      // The note line is set to visible again in the else branch because holders are recycled;
      // without that, a row reused from an empty-note permit would stay hidden.
      if (StringUtilities.isEmpty(permit.getPermitDAO().getNote())) {
        holder.permitNote.setVisibility(View.GONE);
      } else {
        holder.permitNote.setVisibility(View.VISIBLE);
        holder.permitNote.setText(permit.getPermitDAO().getNote());
      }
    }

    @Override
    public int getItemCount() {
      // Reports zero rows while `permits` is null, so the empty list can be drawn before the load
      // finishes.
      return permits == null ? 0 : permits.size();
    }
  }

  /**
   * Looks up the four text views once per inflated row, so binding does not search the view tree
   * again.
   */
  private class PermitHolder extends RecyclerView.ViewHolder {
    private final TextView permitName;
    private final TextView permitStartDate;
    private final TextView permitEndDate;
    private final TextView permitNote;

    PermitHolder(View itemView) {
      super(itemView);
      permitName = itemView.findViewById(R.id.permit_name);
      permitStartDate = itemView.findViewById(R.id.permit_start_date);
      permitEndDate = itemView.findViewById(R.id.permit_end_date);
      permitNote = itemView.findViewById(R.id.permit_note);
    }
  }
}
