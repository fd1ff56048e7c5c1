<?php
// Stand-in for the app store's page of an app (/store/apps/details?id=...): it lists the version of
// the app it is asked for, from the table store_app, where CheckNewAppVersion reads it.
require __DIR__ . '/../../../db.php';
$st = $db->prepare('SELECT version FROM store_app WHERE app_id = ?');
$id = isset($_GET['id']) ? $_GET['id'] : '';
$st->bind_param('s', $id);
$st->execute();
$app = $st->get_result()->fetch_assoc();
if (!$app) {
    http_response_code(404);
    exit('No such app');
}
$e = 'htmlspecialchars';
?>
<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title><?= $e($id) ?></title></head>
<body>
<h1><?= $e($id) ?></h1>
<div>Current Version</div>
<div itemprop="softwareVersion"><?= $e($app['version']) ?></div>
</body>
</html>
