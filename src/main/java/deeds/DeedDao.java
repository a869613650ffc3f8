package deeds;

/**
 * DAO of the deeds tables (deeds, deeds_deeds_content_links). No screen reads deeds from the database yet
 * (the deeds screen only picks a Hijri month and year), so it declares no queries.
 */
public interface DeedDao {
}
